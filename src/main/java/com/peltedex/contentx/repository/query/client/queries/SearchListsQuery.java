/*
 * Builds a list search: owner, type and name filters and orderBy entries are collected as
 * parameters, paging comes from the lists base class, and execute turns the raw reply into
 * AssetList objects.
 */
package com.peltedex.contentx.repository.query.client.queries;

import com.peltedex.contentx.repository.query.client.RepositoryConnection;
import com.peltedex.contentx.repository.query.client.model.AssetList;

import java.util.List;

public class SearchListsQuery extends GenericListsQuery 
{
    public static final String _REV_ID_ = "$Revision: 307619 $";

    private static final String NAME = "searchLists";
	private static final String PARAM_TYPE = "type";
	private static final String PARAM_ORDER_BY = "orderBy";
	private static final String PARAM_OWNER_ID = "ownerId";
	private static final String PARAM_NAME = "name";

    protected SearchListsQuery(RepositoryConnection conn)
    {
        super(conn);
    }

    @Override
    protected String getQueryName()
    {
        return  NAME;
    }

    /**
     * Filter by owner ID.
     *
     * @param ownerId
     */
    public void addOwnerIdParameter(String ownerId) {
        addParameter(PARAM_OWNER_ID, ownerId);
    }

    /**
     * Filter by type.
     *
     * @param type
     */
    public void addTypeParameter(String type) {
        addParameter(PARAM_TYPE, type);
    }
    
    /**
     * Filter by name.
     *
     * @param name
     */
    public void addNameParameter(String name) {
        addParameter(PARAM_NAME, name);
    }

    /**
     * Order by owner ID.
     */
    public void addOwnerIdOrderBy() {
        // ownerId serves both as a filter key and as an ordering value passed under orderBy.
        addListParameter(PARAM_ORDER_BY, PARAM_OWNER_ID);
    }

    /**
     * Order by field name.
     *
     * @param fieldName
     */
    public void addOrderBy(String fieldName) {
        // Any field name is accepted unchecked and sent under orderBy.
        addListParameter(PARAM_ORDER_BY, fieldName);
    }
    
    @Override
    public List<AssetList> execute()
    {
        // Performs the same toLists call as the inherited execute, so changing one without the
        // other would make this search deserialize differently from the other list queries.
        return getDeserializer().toLists(doExecute());
    }
}
