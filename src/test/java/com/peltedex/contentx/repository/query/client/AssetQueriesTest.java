/*
 * Runs asset queries made by the shared factory against the repository server started in
 * RepositoryTestSupport, and checks what comes back. It covers searches filtered by fields, metas
 * and categories, ordering, availability, language, paging, single and multi-id gets, and device
 * marking. Each test builds a fresh query, adds its parameters, and then calls execute(). Results
 * and row metadata are read only afterwards, because getResult() throws before execute().
 */
package com.peltedex.contentx.repository.query.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.peltedex.contentx.repository.query.client.model.Asset;
import com.peltedex.contentx.repository.query.client.model.Group;
import com.peltedex.contentx.repository.query.client.model.Item;
import com.peltedex.contentx.repository.query.client.queries.GetAssetQuery;
import com.peltedex.contentx.repository.query.client.queries.SearchAssetsQuery;

import java.time.Instant;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class AssetQueriesTest extends RepositoryTestSupport {

	/**
	 * Runs the query and keeps only the asset ids, in the order the server returned them, so an
	 * expectation compares as one list.
	 */
	private static List<String> search(SearchAssetsQuery query) {
		return each(query.execute(), Asset::getId);
	}


	@Test
	public void searchesAsTheExampleDoes() {
		SearchAssetsQuery query = factory.createSearchAssetsQuery();
		query.addTypeParameter("ringtone");
		query.addMetaParameter("tag", "Rock");
		query.addMetaOrderBy("artist");
		query.setNbrRows(10);

		List<Asset> assets = query.execute();

		// An asset is kept only if it has type ringtone and a tag meta equal to Rock; ordering by
		// the artist meta then gives rt-002, rt-003, rt-001.
		assertEquals(Arrays.asList("rt-002", "rt-003", "rt-001"), each(assets, Asset::getId));
		assertEquals("Atlas Drive", assets.get(0).getMetaValue("artist"));
	}


	@Test
	public void searchFiltersOnFieldsAndMetas() {
		SearchAssetsQuery query = factory.createSearchAssetsQuery();
		// In a like pattern % stands for any run of characters and _ for exactly one, so a title
		// passes with any first character, then ed, then anything; only rt-003 does.
		query.addMetaLikeParameter("title", "_ed%");
		assertEquals(Arrays.asList("rt-003"), search(query));

		query = factory.createSearchAssetsQuery();
		// A substring parameter keeps titles that contain way anywhere, with no wildcards
		// involved.
		query.addMetaSubstringParameter("title", "way");
		assertEquals(Arrays.asList("rt-002"), search(query));

		query = factory.createSearchAssetsQuery();
		query.addOwnerIdParameter("soundco");
		query.addServiceIdParameter("tones");
		// Repeated values of one parameter are alternatives, so an asset in either category
		// passes, but the owner and service filters must hold as well; with no order given, ids
		// come back in stored order.
		query.addCategoryIdParameter("c-classical");
		query.addCategoryIdParameter("c-top");
		assertEquals(Arrays.asList("rt-001", "rt-004"), search(query));

		query = factory.createSearchAssetsQuery();
		query.addAssetIdLikeParameter("wp-%");
		// The id pattern keeps ids starting with wp-, and the state filter narrows those to the
		// draft one.
		query.addStateParameter("draft");
		assertEquals(Arrays.asList("wp-002"), search(query));
	}


	@Test
	public void searchOrdersAscendingOrDescending() {
		SearchAssetsQuery query = factory.createSearchAssetsQuery();
		query.addTypeParameter("ringtone");
		query.addCreatedOrderBy(true);
		assertEquals(Arrays.asList("rt-003", "rt-001", "rt-002", "rt-004"), search(query));

		query = factory.createSearchAssetsQuery();
		query.addTypeParameter("ringtone");
		query.addOwnerIdOrderBy(false);
		// Order keys apply in the order they were added: owner id sorts first, and the artist meta
		// only breaks ties between assets of the same owner.
		query.addMetaOrderBy("artist", true);
		assertEquals(Arrays.asList("rt-002", "rt-004", "rt-001", "rt-003"), search(query));
	}


	@Test
	public void onlyAvailableHidesExpiredAndFutureAssets() {
		SearchAssetsQuery query = factory.createSearchAssetsQuery();
		query.addMetaParameter("tag", "Rock");
		query.addOrderBy("id");
		// By default only assets whose start time has passed and whose validity has not ended are
		// returned; rt-005 and rt-006 carry the Rock tag but fall outside that window.
		assertEquals(Arrays.asList("rt-001", "rt-002", "rt-003"), search(query));

		query = factory.createSearchAssetsQuery();
		query.setOnlyAvailable(false);
		query.addMetaParameter("tag", "Rock");
		query.addOrderBy("id");
		assertEquals(Arrays.asList("rt-001", "rt-002", "rt-003", "rt-005", "rt-006"), search(query));
	}


	@Test
	public void languageTestsTheMetaOfThatLanguage() {
		SearchAssetsQuery query = factory.createSearchAssetsQuery();
		// Without a language the title meta is compared under its plain name, which holds the
		// default title, so the Swedish title matches nothing.
		query.addMetaParameter("title", "Åskvägen");
		assertEquals(Arrays.asList(), search(query));

		query = factory.createSearchAssetsQuery();
		// With language sv the server looks the meta up under an sv: prefixed name, where rt-001
		// keeps its Swedish title.
		query.addLanguage("sv");
		query.addMetaParameter("title", "Åskvägen");
		assertEquals(Arrays.asList("rt-001"), search(query));
	}


	@Test
	public void rowsPageTheResult() {
		SearchAssetsQuery query = factory.createSearchAssetsQuery();
		// getResult() is only available after execute(); calling it first throws ClientException.
		try {
			query.getResult();
			fail("A result before execute()");
		} catch (ClientException expected) {
			// not executed yet
		}
		query.addTypeParameter("ringtone");
		query.addCreatedOrderBy(true);
		// Worked through: the ringtones in created order are rt-003, rt-001, rt-002, rt-004;
		// maxRows 3 caps the total at 3, and zero-based start row 1 plus 2 rows ends at index 3,
		// so rows 1 and 2 are returned, LastRow is 1 + 2 - 1 = 2 and TotalRows is 3.
		query.setStartRow(1);
		query.setNbrRows(2);
		query.setMaxRows(3);

		assertEquals(Arrays.asList("rt-001", "rt-002"), search(query));
		assertEquals(2, query.getResult().getNbrRows());
		assertEquals(2, query.getResult().getLastRow());
		assertEquals(3, query.getResult().getTotalRows());
	}


	@Test
	public void getsOneAssetWithItsWholeModel() {
		// One get returns the asset with its categories, rules, metas, groups, items and devices,
		// all read from a single answer.
		Asset asset = factory.createGetAssetQuery("rt-001").execute();

		assertEquals("ringtone", asset.getType());
		assertEquals("SC-1001", asset.getOwnerAssetId());
		assertEquals("soundco", asset.getOwnerId());
		assertEquals("tones", asset.getServiceId());
		assertEquals("published", asset.getState());
		assertEquals(Date.from(Instant.parse("2014-03-01T10:00:00Z")), asset.getCreated());
		assertEquals(Date.from(Instant.parse("2014-03-02T00:00:00Z")), asset.getStartTime());
		assertNull(asset.getValidUntil());
		assertEquals("Top sellers", asset.getCategories().get(1).getName());
		assertEquals(Arrays.asList("adult:false"), asset.getRules().getAllOf());
		assertEquals(Arrays.asList("region:SE", "region:NO"), asset.getRules().getAnyOf());
		assertEquals(Arrays.asList("operator:blocked"), asset.getRules().getNoneOf());
		assertEquals("Thunder Road", asset.getMetaValue("title"));
		assertEquals("Åskvägen", asset.getMetaParamByLanguage("title", "sv"));
		assertEquals(2, asset.getMetas("tag").size());
		assertEquals(2, asset.getGroupsByType().size());
		assertEquals(3, asset.getDevices().size());

		Group full = asset.getGroup("full");
		assertEquals("high", full.getMetaValue("quality"));
		// No device id was sent, so no group is device filtered and the preferred item of full is
		// the mp3.
		assertFalse(full.isDeviceFiltered());
		Item mp3 = full.getItems().get(0);
		Item amr = full.getItems().get(1);
		assertEquals("audio/mpeg", mp3.getContentType());
		assertEquals("thunder-road.mp3", mp3.getFilename());
		assertEquals(482133, mp3.getSize());
		assertEquals(128, mp3.getMeta("bitrate").getIntValue());
		// Items are linked both ways: the amr item references the mp3, and the mp3 lists the amr
		// among the items that refer to it.
		assertSame(mp3, amr.getReferencedItem());
		assertEquals(Arrays.asList(amr), mp3.getReferringItems());
		assertEquals("dev-e71", amr.getDevices().get(0).getDeviceID());
		assertSame(mp3, full.getPreferredItem());
		// The access URI is the group's file location with action=access and the asset id appended
		// as query parameters.
		assertEquals("http://cdn.contentx.test/rt-001/full.mp3?action=access&assetId=rt-001",
		        full.getAccessURI().toString());

		Item preview = asset.getGroup("preview").getPreferredItem();
		assertEquals("http://cdn.contentx.test/get?file=rt-001-preview.mp3&action=download&assetId=rt-001",
		        preview.getDownloadURI().toString());
		// The gift URI is the download URI with type=gift added.
		assertEquals("http://cdn.contentx.test/get?file=rt-001-preview.mp3&action=download&assetId=rt-001&type=gift",
		        preview.getGiftURI().toString());
	}


	@Test
	public void anUnknownAssetIdFailsWithTheServersStatusAndText() {
		// The server answers an unknown id with query status 404 and the text no asset with id
		// rt-999; the exception message must carry both.
		try {
			factory.createGetAssetQuery("rt-999").execute();
			fail("An asset for an unknown id");
		} catch (ClientException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("status: 404"));
			assertTrue(e.getMessage(), e.getMessage().contains("no asset with id rt-999"));
		}
	}


	@Test
	public void getsSeveralAssetsById() {
		// Assets come back in the order their ids were requested, not in stored order.
		List<Asset> assets = factory.createGetAssetsQuery(new String[] {"wp-001", "gm-001"}).execute();

		assertEquals(Arrays.asList("wp-001", "gm-001"), each(assets, Asset::getId));
		assertEquals("Space Miner", assets.get(1).getMetaValue("title"));
	}


	@Test
	public void deviceIdMarksCompatibleGroupsAndPreferredItems() {
		GetAssetQuery query = factory.createGetAssetQuery("rt-001");
		// With a device id the server marks each item as preferred when it lists that device, and
		// each group as compatible when any of its items is preferred. The amr item lists dev-e71,
		// so it becomes the preferred item of full, while no preview item lists that device.
		query.setDeviceId("dev-e71");
		Asset asset = query.execute();

		Group full = asset.getGroup("full");
		assertTrue(full.isDeviceFiltered());
		assertTrue(full.isDeviceCompatible());
		assertEquals("thunder-road.amr", full.getPreferredItem().getFilename());
		assertFalse(asset.getGroup("preview").isDeviceCompatible());
	}
}
