package com.peltedex.contentx.repository.query.client.queries;

import com.peltedex.contentx.repository.query.client.RepositoryConnection;

/**
 * Get a list of all asset types. The asset types are stored in a list of counter objects.
 */
public class GetAssetTypesQuery extends GenericCounterQuery 
{
    public static final String _REV_ID_ = "$Revision: 307619 $";

    private static final String NAME = "getAssetTypes";

    /**
     * Takes no parameters. The result is read as counters by the GenericCounterQuery execute.
     */
    protected GetAssetTypesQuery(RepositoryConnection connection)
    {
        super(connection);
    }

    @Override
    protected String getQueryName() {
        return NAME;
    }
}
