/*
 * Checks lists, categories, counters, UI fields, commerce items and devices as read from the
 * repository server. It also checks how the client reports failures: a port with no listener, an
 * unknown query, and commerce item XML without a usable type. Lists arrive with their asset
 * references expanded into whole assets, so the list tests also read asset metas. One test reads
 * the raw TransportResponse from doExecute() to check that the content type and the charset are
 * split apart.
 */
package com.peltedex.contentx.repository.query.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.peltedex.contentx.repository.query.client.impl.TransportResponse;
import com.peltedex.contentx.repository.query.client.model.Asset;
import com.peltedex.contentx.repository.query.client.model.AssetList;
import com.peltedex.contentx.repository.query.client.model.Category;
import com.peltedex.contentx.repository.query.client.model.CommerceItem;
import com.peltedex.contentx.repository.query.client.model.Counter;
import com.peltedex.contentx.repository.query.client.model.Device;
import com.peltedex.contentx.repository.query.client.model.EnumItem;
import com.peltedex.contentx.repository.query.client.model.NumberItem;
import com.peltedex.contentx.repository.query.client.model.UIField;
import com.peltedex.contentx.repository.query.client.queries.MetaGroupQuery;
import com.peltedex.contentx.repository.query.client.queries.QueryFactory;
import com.peltedex.contentx.repository.query.client.queries.SearchCategoriesQuery;
import com.peltedex.contentx.repository.query.client.queries.SearchListsQuery;

import java.io.ByteArrayInputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CollectionQueriesTest extends RepositoryTestSupport {

	/**
	 * Renders each counter as name=value:count, for example type=ringtone:4 for four assets of
	 * type ringtone, so a whole counter list compares as one list of strings.
	 */
	private static List<String> counts(List<Counter> counters) {
		return each(counters, counter -> counter.getName() + "=" + counter.getValue() + ":" + counter.getCount());
	}


	@Test
	public void getsAndSearchesListsWithTheirAssets() {
		// getList returns the list with its stored asset references replaced by the assets
		// themselves, which is why list.getAssets() can be read for metas.
		AssetList list = factory.createGetListQuery("l-rock").execute();
		assertEquals("Rock hits", list.getName());
		assertEquals("The loudest ringtones", list.getDescription());
		assertEquals("soundco", list.getOwnerId());
		assertEquals("ringtone", list.getAssetType());
		assertEquals("Lena", list.getMetaValue("editor"));
		List<Asset> assets = list.getAssets();
		assertEquals(2, assets.size());
		assertEquals("Highway Hum", assets.get(1).getMetaValue("title"));

		// Several lists come back in the order of the requested ids.
		assertEquals(Arrays.asList("l-games", "l-walls"),
		        each(factory.createGetListsQuery(new String[] {"l-games", "l-walls"}).execute(), AssetList::getId));

		SearchListsQuery query = factory.createSearchListsQuery();
		query.addTypeParameter("wallpaper");
		query.addOwnerIdParameter("pixelart");
		// All three filters must hold, and the name is matched exactly.
		query.addNameParameter("Wallpapers");
		List<AssetList> found = query.execute();
		assertEquals(Arrays.asList("l-walls"), each(found, AssetList::getId));
		// The found list's second asset is read to show that searched lists are expanded the same
		// way as a single get.
		assertEquals("Mountains", found.get(0).getAssets().get(1).getMetaValue("title"));
	}


	@Test
	public void getsAndSearchesCategories() {
		Category rock = factory.createGetCategoryQuery("c-rock").execute();
		assertEquals("Rock", rock.getName());
		assertEquals("red", rock.getMetaValue("color"));

		assertEquals(Arrays.asList("c-top", "c-classical"),
		        each(factory.createGetCategoriesQuery(new String[] {"c-top", "c-classical"}).execute(), Category::getId));

		SearchCategoriesQuery query = factory.createSearchCategoriesQuery();
		query.addNameParameter("Classical");
		assertEquals(Arrays.asList("c-classical"), each(query.execute(), Category::getId));

		query = factory.createSearchCategoriesQuery();
		// %o% keeps names that contain an o anywhere; ordering by name then gives c-rock before
		// c-top.
		query.addNameLikeParameter("%o%");
		query.addNameOrderBy();
		assertEquals(Arrays.asList("c-rock", "c-top"), each(query.execute(), Category::getId));

		query = factory.createSearchCategoriesQuery();
		// A category matches an asset-type filter when any asset filed under it has that type;
		// only c-top holds a wallpaper.
		query.addAssetTypeParameter("wallpaper");
		assertEquals(Arrays.asList("c-top"), each(query.execute(), Category::getId));
	}


	@Test
	public void countsAssetTypesProvidersAndMetaValues() {
		// Counters are sorted by value, not by count, so game comes before ringtone even though it
		// has fewer assets.
		assertEquals(Arrays.asList("type=game:1", "type=ringtone:4", "type=wallpaper:2"),
		        counts(factory.createGetAssetTypesQuery().execute()));

		// getProviders counts owner ids only among assets of the given type.
		assertEquals(Arrays.asList("ownerId=pixelart:1", "ownerId=soundco:3"),
		        counts(factory.createGetProvidersQuery("ringtone").execute()));

		MetaGroupQuery query = factory.createMetaGroupQuery("tag");
		// An asset with several tags counts once under each of its tags.
		query.addTypeParameter("ringtone");
		assertEquals(Arrays.asList("tag=Anthem:1", "tag=Classical:1", "tag=Rock:3"), counts(query.execute()));
	}


	@Test
	public void getsTheUIFieldsOfATypeOrOnlyTheNamedOnes() {
		List<UIField> fields = factory.createGetUIFieldsQuery("ringtone").execute();
		assertEquals(7, fields.size());
		assertEquals("string", fields.get(0).getType());
		assertEquals("Title", fields.get(0).getDisplayName());
		assertEquals("title", fields.get(0).getMetaName());

		// Only the named field ids are kept, and they come back in stored order rather than
		// argument order, so Bitrate comes before the tag field.
		fields = factory.createGetUIFieldsQuery("ringtone", "tag", "bitrate").execute();
		assertEquals(2, fields.size());
		assertEquals("Bitrate", fields.get(0).getDisplayName());
		assertEquals("enum", fields.get(1).getType());
	}


	@Test
	public void getsTheCommerceItemsOfAType() {
		List<CommerceItem> items = factory.createGetCommerceItemsQuery("ringtone").execute();
		// Each stored type yields its own CommerceItem subclass, which is why the price can be
		// cast to NumberItem for its range and currency to EnumItem for its values.
		assertEquals(Arrays.asList("string", "number", "boolean", "date", "time", "datetime", "enum"),
		        each(items, CommerceItem::getType));
		assertEquals("Price", items.get(1).getName());
		assertEquals(100, ((NumberItem) items.get(1)).getMaxValue());
		assertEquals(1, ((NumberItem) items.get(1)).getMinValue());
		assertEquals("currency", items.get(6).getId());
		assertEquals(Arrays.asList("SEK", "EUR", "USD"), ((EnumItem) items.get(6)).getEnumValues());

		// Two documents go straight to the deserializer with no server call: in one the second
		// item has no type attribute, in the other its type is money. Both must fail with a
		// message about the commerce item type.
		for (String type : new String[] {"", " type=\"money\""}) {
			String xml = "<q:commerceitems xmlns:q=\"http://namespaces.peltedex.com/contentx/query\">"
			        + "<q:item type=\"string\" id=\"sku\" name=\"SKU\"/><q:item" + type + " id=\"fee\" name=\"Fee\"/></q:commerceitems>";
			try {
				connection.getDeserializer().toCommerceItems(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), "utf-8");
				fail("A commerce item without a known type");
			} catch (ClientException e) {
				assertTrue(e.getMessage(), e.getMessage().contains("type for commerce item"));
			}
		}
	}


	@Test
	public void getsDevicesById() {
		// Devices come back in the order of the requested ids.
		List<Device> devices = factory.createDevicesQuery(new String[] {"dev-e71", "dev-k800"}).execute();
		assertEquals(2, devices.size());
		Device e71 = devices.get(0);
		assertEquals("dev-e71", e71.getDeviceID());
		assertEquals("Nokia", e71.getBrand());
		assertEquals("E71", e71.getModel());
		assertEquals("NokiaE71-1/110.07.127", e71.getUserAgent());
		assertEquals(320, e71.getScreenWidth());
		assertEquals(240, e71.getScreenHeight());
		assertEquals("K800i", devices.get(1).getModel());
	}


	@Test
	public void anEndpointWhereNothingListensFailsToConnect() throws Exception {
		// Binding port 0 and then closing the socket yields a port number with nothing listening,
		// so the failed connection must surface as the RepositoryConnectionException subclass.
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		QueryFactory nowhere = new QueryFactory(new RepositoryConnection("http://127.0.0.1:" + socket.getLocalPort() + "/"));
		try {
			nowhere.createGetAssetTypesQuery().execute();
			fail("An answer from nowhere");
		} catch (RepositoryConnectionException expected) {
			// nothing listens
		}
	}


	@Test
	public void aResponseHasItsContentTypeApartFromItsCharset() {
		// doExecute() returns the raw transport response; the server sends text/xml; charset=UTF-8
		// in one header, and the response exposes the two parts separately.
		TransportResponse response = factory.createGetAssetTypesQuery().doExecute();
		assertEquals("text/xml", response.getContentType());
		assertEquals("UTF-8", response.getEncoding());
	}


	@Test
	public void anUnknownQueryFailsWithTheServersStatus() {
		// An anonymous GenericQuery sends a query name the server does not know; execute() is
		// overridden to return the raw response because there is nothing to deserialize.
		GenericQuery<TransportResponse> query = new GenericQuery<TransportResponse>(connection) {
			@Override
			protected String getQueryName() {
				return "getEverything";
			}


			@Override
			public TransportResponse execute() {
				return doExecute();
			}
		};
		try {
			query.execute();
			fail("An answer to an unknown query");
		} catch (ClientException e) {
			// The server answers with HTTP 200 but a query status header of 400 and a one-line
			// text body; the client must turn that into a ClientException that names both.
			assertTrue(e.getMessage(), e.getMessage().contains("status: 400"));
			assertTrue(e.getMessage(), e.getMessage().contains("unknown query: getEverything"));
		}
	}
}
