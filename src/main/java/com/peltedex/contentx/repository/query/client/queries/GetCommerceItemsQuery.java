package com.peltedex.contentx.repository.query.client.queries;

import com.peltedex.contentx.repository.query.client.GenericQuery;
import com.peltedex.contentx.repository.query.client.RepositoryConnection;
import com.peltedex.contentx.repository.query.client.model.CommerceItem;

import java.util.List;

/**
 * Get a list of all commerce items of an asset type. The commerce items are returned as a list of commerce item objects.
 */
public class GetCommerceItemsQuery extends GenericQuery<List<CommerceItem>> 
{
    public static final String _REV_ID_ = "$Revision: 307619 $";

    private static final String NAME = "getCommerceItems";
    
    /**
     * The asset type is sent under the key name, not assetType as in GetProvidersQuery, so the two
     * keys are not interchangeable.
     */
    public static String PARAM_ASSET_NAME = "name";


    protected GetCommerceItemsQuery(RepositoryConnection connection, String assetType)
    {
        super(connection);
        addParameter(PARAM_ASSET_NAME, assetType);
    }

    @Override
    protected String getQueryName() {
        return NAME;
    }

    /**
     * There are no paging setters here, so the whole response for the type is read as commerce
     * items.
     */
    @Override
    public List<CommerceItem> execute()
    {
        return getDeserializer().toCommerceItems(doExecute());
    }

}
