package com.peltedex.contentx.repository.query.client.queries;

import com.peltedex.contentx.repository.query.client.RepositoryConnection;

/**
 * The QueryFactory class offers factory methods for all queries available in ContentX IS.
 * Use this class to instantiate all queries.
 */
public class QueryFactoryAPI {
    public static final String _REV_ID_ = "$Revision: 307619 $";

    /**
     * Held for the factory's whole lifetime and handed to every query it creates. It is assigned
     * only in the constructor, and a null conn is stored as it is.
     */
    private RepositoryConnection connection;

    /**
     * Constructs the QueryFactory.
     *
     * @param conn
     */
    public QueryFactoryAPI(RepositoryConnection conn) {
        this.connection = conn;
    }

    /**
     * Returns an Asset by "ID".
     *
     * @param id
     * @return Returns the asset by "ID".
     */
    public GetAssetQuery createGetAssetQuery(String id) {
        // Each call builds a new query object, so parameters set on one query stay off the others
        // made by the same factory.
        return new GetAssetQuery(connection, id);
    }

    /**
     * Returns a list of Assets by "ID".
     *
     * @param ids
     * @return Returns the assets by "ID".
     */
    public GetAssetsQuery createGetAssetsQuery(String[] ids) {
        return new GetAssetsQuery(connection, ids);
    }

    /**
     * Returns a List by "ID".
     *
     * @param id
     * @return Returns the list by "ID".
     */
    public GetListQuery createGetListQuery(String id) {
        return new GetListQuery(connection, id);
    }

    /**
     * Returns a list of Lists.
     *
     * @param ids
     * @return Returns the lists by "ID".
     */
    public GetListsQuery createGetListsQuery(String[] ids) {
        return new GetListsQuery(connection, ids);
    }

    /**
     * Returns an Category by "ID".
     *
     * @param id
     * @return Returns the category by "ID".
     */
    public GetCategoryQuery createGetCategoryQuery(String id) {
        return new GetCategoryQuery(connection, id);
    }

    /**
     * Returns a list of Categories by "ID".
     *
     * @param ids
     * @return Returns the categories by "ID".
     */
    public GetCategoriesQuery createGetCategoriesQuery(String[] ids) {
        return new GetCategoriesQuery(connection, ids);
    }

    /**
     * Creates a new search categories query.
     *
     * @return new search categories query.
     */
    public SearchCategoriesQuery createSearchCategoriesQuery() {
        return new SearchCategoriesQuery(connection);
    }

    /**
     * Creates a new search lists query.
     *
     * @return new search lists query.
     */
    public SearchListsQuery createSearchListsQuery() {
        return new SearchListsQuery(connection);
    }

    /**
     * Creates a new search assets query.
     *
     * @return new search assets query.
     */
    public SearchAssetsQuery createSearchAssetsQuery() {
        return new SearchAssetsQuery(connection);
    }

    /**
     * Returns a list of all asset types.
     *
     * @return Returns all asset types.
     */
    public GetAssetTypesQuery createGetAssetTypesQuery() {
        return new GetAssetTypesQuery(connection);
    }

    /**
     * Returns a group by using the supplied meta data field.
     *
     * @param metaData
     * @return Returns the group by.
     */
    public MetaGroupQuery createMetaGroupQuery(String metaData) {
        // The meta field name becomes part of a parameter key. For example, author becomes
        // meta:author.
        return new MetaGroupQuery(connection, metaData);
    }

    /**
     * Unlike its siblings, this method has no Get in its name. The ids array is passed through
     * unchanged.
     */
    public GetDevicesQuery createDevicesQuery(String[] ids) {
        return new GetDevicesQuery(connection, ids);
    }
    
    /**
     * Retrieves the query engine connection.
     * @return Query engine connection.
     */
    protected RepositoryConnection getConnection() {
        // Protected so that subclasses such as QueryFactory can build more queries on the same
        // connection.
        return connection;
    }
    
}
