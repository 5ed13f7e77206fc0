/*
 * Fetches categories for a set of ids, with paging and deserialization inherited from the
 * categories base class.
 */
package com.peltedex.contentx.repository.query.client.queries;

import com.peltedex.contentx.repository.query.client.RepositoryConnection;

public class GetCategoriesQuery extends GenericCategoriesQuery 
{
    public static final String _REV_ID_ = "$Revision: 138505 $";

    private static final String NAME = "getCategories";
    private static final String PARAM_ID = "id";

    protected GetCategoriesQuery(RepositoryConnection connection,
	                             String[] ids)
    {
        super(connection);
        // The whole id array goes in through addListParameter under the key id.
        addListParameter(PARAM_ID, ids);
    }

    @Override
    protected String getQueryName() {
        return NAME;
    }
}
