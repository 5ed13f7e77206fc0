package com.peltedex.contentx.repository.query.client.queries;

import com.peltedex.contentx.repository.query.client.RepositoryConnection;

/**
 * Get a list of all providers. The providers are stored in a list of counter objects.
 */
public class GetProvidersQuery extends GenericCounterQuery 
{
    public static final String _REV_ID_ = "$Revision: 307619 $";

    private static final String NAME = "getProviders";
    private static final String PARAM_ASSET_TYPE = "assetType";

    /**
     * The asset type narrows the providers and is sent under the key assetType. The result is read
     * as counters.
     */
    protected GetProvidersQuery(
    		RepositoryConnection connection, 
    		String assetType)
    {
        super(connection);
        addParameter(PARAM_ASSET_TYPE, assetType);
    }

    @Override
    protected String getQueryName() {
        return NAME;
    }
}
