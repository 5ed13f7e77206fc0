package com.peltedex.contentx.repository.query.client.queries;

import com.peltedex.contentx.repository.query.client.RepositoryConnection;

/**
 * The QueryFactory class offers factory methods for all queries available publishing services.
 * Use this class to instantiate all queries.
 */
public class QueryFactory extends QueryFactoryAPI {
    public static final String _REV_ID_ = "$Revision: 307619 $";

    /**
     * Constructs the QueryFactory.
     *
     * @param conn
     */
    public QueryFactory(RepositoryConnection conn) {
    	// Queries built here and in QueryFactoryAPI all share this one connection. The query
    	// constructors are protected, so this factory is how code in other packages creates them.
    	super(conn);
    }
    
    /**
     * Returns an Asset Type field attributes.
     *
     * @param type
     * @return Returns the UI fields query for the "Type".
     */
    public GetUIFieldsQuery createGetUIFieldsQuery(String type, String... fields) {
        // Field names are optional. With none given, only the type goes into the query.
        return new GetUIFieldsQuery(getConnection(), type, fields);
    }

    /**
     * Returns all available providers.
     *
     * @param type
     * @return Returns the providers query for the "Type".
     */
    public GetProvidersQuery createGetProvidersQuery(String type) {
        return new GetProvidersQuery(getConnection(), type);
    }

    /**
     * Returns all commerce items with their default values.
     *
     * @param type
     * @return Returns the commerce items query for the "Type".
     */
    public GetCommerceItemsQuery createGetCommerceItemsQuery(String type) {
        return new GetCommerceItemsQuery(getConnection(), type);
    }

}
