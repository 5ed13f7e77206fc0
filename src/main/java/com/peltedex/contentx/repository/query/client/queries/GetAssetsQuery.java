package com.peltedex.contentx.repository.query.client.queries;

import com.peltedex.contentx.repository.query.client.RepositoryConnection;

/**
 * Returns assets with the specified IDs.
 * The query returns a List of Asset objects.
 */
public class GetAssetsQuery extends GenericAssetsQuery 
{
    public static final String _REV_ID_ = "$Revision: 307619 $";
    
    private static final String NAME = "getAssets";
    private static final String PARAM_ID = "id";

    protected GetAssetsQuery(RepositoryConnection connection,
                             String[] ids)
    {
        super(connection);
        // All ids go under the one key id as a list parameter, where GetAssetQuery sends a single
        // value.
        addListParameter(PARAM_ID, ids);
    }

    @Override
    protected String getQueryName() {
        return NAME;
    }
}
