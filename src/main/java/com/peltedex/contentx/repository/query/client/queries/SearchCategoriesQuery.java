/*
 * Builds a category search: the caller adds filters on name, asset type, asset state and meta
 * data, plus ordering choices, then the execute inherited from the categories base class sends all
 * collected parameters. Filters go through addParameter, while every ordering choice is appended
 * through addListParameter under the single key orderBy.
 */
package com.peltedex.contentx.repository.query.client.queries;

import com.peltedex.contentx.repository.query.client.RepositoryConnection;

public class SearchCategoriesQuery extends GenericCategoriesQuery 
{
    public static final String _REV_ID_ = "$Revision: 164340 $";

    private static final String NAME = "searchCategories";
	private static final String PARAM_NAME = "name";
	private static final String PARAM_NAME_LIKE = "nameLike";
	private static final String PARAM_NAME_LIKE_SUBSTRING = "nameLikeSubstring";
	private static final String PARAM_META = "meta";
	private static final String PARAM_META_LIKE = "metaLike";
	private static final String PARAM_META_LIKE_SUBSTRING = "metaLikeSubstring";
	private static final String PARAM_ASSET_TYPE = "assetType";
	private static final String PARAM_ASSET_STATE = "assetState";
	private static final String PARAM_ORDER_BY = "orderBy";
	private static final String PARAM_ORDER_CREATED = "created";
	/**
	 * The ordering value for the name column is the same string as the filter key PARAM_NAME.
	 */
	private static final String PARAM_ORDER_NAME = "name";

    protected SearchCategoriesQuery(RepositoryConnection connection)
    {
        super(connection);
    }

    @Override
    protected String getQueryName() {
        return NAME;
    }
    
    public void addNameParameter(String name) {
        addParameter(PARAM_NAME, name);
    }

    public void addNameLikeParameter(String nameLike) {
        addParameter(PARAM_NAME_LIKE, nameLike);
    }

    public void addNameLikeSubstringParameter(String nameLikeSubstring) {
        addParameter(PARAM_NAME_LIKE_SUBSTRING, nameLikeSubstring);
    }
    
    public void addAssetTypeParameter(String assetType) {
        addParameter(PARAM_ASSET_TYPE, assetType);
    }

    public void addAssetStateParameter(String assetState) {
        addParameter(PARAM_ASSET_STATE, assetState);
    }
    
    public void addMetaParameter(String metaData, String value) {
        // The meta field name is folded into the key; for example, field title with value x
        // becomes key meta:title. The like and substring variants build their keys the same way,
        // with metaLike: and metaLikeSubstring: prefixes.
        addParameter(PARAM_META+":"+metaData, value);
    }

    public void addMetaLikeParameter(String metaData, String value) {
        addParameter(PARAM_META_LIKE+":"+metaData, value);
    }

    public void addMetaLikeSubstringParameter(String metaData, String value) {
        addParameter(PARAM_META_LIKE_SUBSTRING+":"+metaData, value);
    }
    
    public void addMetaOrderBy(String metaData) {
        // The ordering value keeps the meta: prefix, for example meta:title, which sets a meta
        // field apart from the plain created and name columns.
        addListParameter(PARAM_ORDER_BY, PARAM_META+":"+metaData);
    }

    public void addCreatedOrderBy() {
        addListParameter(PARAM_ORDER_BY, PARAM_ORDER_CREATED);
    }

    public void addNameOrderBy() {
        addListParameter(PARAM_ORDER_BY, PARAM_ORDER_NAME);
    }
    
    public void addOrderBy(String fieldName) {
        addListParameter(PARAM_ORDER_BY, fieldName);
    }
}
