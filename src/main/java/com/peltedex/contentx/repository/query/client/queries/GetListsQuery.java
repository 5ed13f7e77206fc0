/*
 * Fetches lists for several ids; the paging setters and deserialization into AssetList objects
 * come from the lists base class.
 */
package com.peltedex.contentx.repository.query.client.queries;

import com.peltedex.contentx.repository.query.client.RepositoryConnection;

public class GetListsQuery extends GenericListsQuery 
{
    public static final String _REV_ID_ = "$Revision: 307619 $";
    
    private static final String NAME = "getLists";
    private static final String PARAM_ID = "id";

    protected GetListsQuery(RepositoryConnection connection, String[] ids)
    {
        super(connection);
        
        // All ids are sent under the one key id through addListParameter.
        addListParameter(PARAM_ID, ids);
    }

    @Override
    protected String getQueryName()
    {
        return NAME;
    }
}
