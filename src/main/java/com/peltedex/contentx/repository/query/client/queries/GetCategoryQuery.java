/*
 * Fetches a single category by id: the id is added at construction, and execute reads the reply as
 * a category list, rejecting any result that is not exactly one entry.
 */
package com.peltedex.contentx.repository.query.client.queries;

import com.peltedex.contentx.repository.query.client.ClientException;
import com.peltedex.contentx.repository.query.client.GenericQuery;
import com.peltedex.contentx.repository.query.client.RepositoryConnection;
import com.peltedex.contentx.repository.query.client.model.Category;

import java.util.List;

public class GetCategoryQuery extends GenericQuery<Category> 
{
    public static final String _REV_ID_ = "$Revision: 138505 $";

    private static final String NAME = "getCategory";
    private static final String PARAM_ID = "id";

    protected GetCategoryQuery(RepositoryConnection connection, String id)
    {
        super(connection);
        addParameter(PARAM_ID, id);
    }

    @Override
    protected String getQueryName() {
        return NAME;
    }
    
    @Override
    public Category execute()
    {
        final List<Category> lst = getDeserializer().toCategories(doExecute());
        // An unknown id (empty list) or an ambiguous one (two or more entries) raises
        // ClientException instead of returning null or the first element.
        if (lst.size() != 1)
        {
            throw new ClientException("Expected query to return exactly one category!");
        }
        return lst.get(0);
    }

}
