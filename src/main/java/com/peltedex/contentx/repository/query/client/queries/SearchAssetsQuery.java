package com.peltedex.contentx.repository.query.client.queries;

import com.peltedex.contentx.repository.query.client.RepositoryConnection;

public class SearchAssetsQuery extends GenericAssetsQuery
{

    public static final String _REV_ID_ = "$Revision: 358859 $";

    private static final String NAME = "searchAssets";
	private static final String PARAM_META = "meta";
	private static final String PARAM_META_LIKE = "metaLike";
	private static final String PARAM_META_LIKE_SUBSTRING = "metaLikeSubstring";
	private static final String PARAM_STATE = "state";
	private static final String PARAM_OWNER_ID = "ownerId";
	private static final String PARAM_OWNER_ASSET_ID = "ownerAssetId";
	private static final String PARAM_ASSET_ID = "id";
	private static final String PARAM_SERVICE_ID = "serviceId";
	private static final String PARAM_CATEGORY_ID = "categoryId";
	private static final String PARAM_TYPE = "type";
	private static final String PARAM_ORDER_BY = "orderBy";
	private static final String PARAM_ORDER_BY_DESC = "orderByDesc";
	private static final String PARAM_ORDER_BY_ASC = "orderByAsc";
	private static final String PARAM_ORDER_CREATED = "created";
	/**
	 * Same text as PARAM_OWNER_ID, but this one is used as a value under the order-by keys, while
	 * the other is a filter key.
	 */
	private static final String PARAM_ORDER_OWNER_ID = "ownerId";
	private static final String PARAM_MULTILANGUAGE = "lang";


    protected SearchAssetsQuery(RepositoryConnection connection)
    {
        super(connection);
    }

    @Override
    protected String getQueryName() {
        return NAME;
    }

	/**
	 * Filter by owner ID.
	 *
	 * @param ownerId
	 */
	public void addOwnerIdParameter(String ownerId) 
	{
		addParameter(PARAM_OWNER_ID, ownerId);
	}
	
	/**
	 * Filter by service ID.
	 * @param serviceId
	 */
	public void addServiceIdParameter(String serviceId)
	{
		addParameter(PARAM_SERVICE_ID, serviceId);
	}

	/**
	 * Filter by Asset ID - support LIKE wildcards.
	 * @param id
	 */
	public void addAssetIdLikeParameter(String id)
	{
		// Uses the key id, the same key GetAssetsQuery uses for its ids.
		addParameter(PARAM_ASSET_ID, id);
	}

	
    /**
     * Filter by parent category.
     *
     * @param category
     */
    public void addCategoryIdParameter(String category) {
        // Categories are added as a list parameter, while the other filters here use addParameter.
        addListParameter(PARAM_CATEGORY_ID, category);
    }

    /**
     * Filter by owner asset ID.
     *
     * @param ownerAssetId
     */
	public void addOwnerAssetIdParameter(String ownerAssetId) {
		addParameter(PARAM_OWNER_ASSET_ID, ownerAssetId);
	}

	/**
     * Filter by asset state.
     *
     * @param state
     */
    public void addStateParameter(String state) {
        addParameter(PARAM_STATE, state);
    }

    /**
     * Filter by asset type.
     *
     * @param type
     */
    public void addTypeParameter(String type) {
        addParameter(PARAM_TYPE, type);
    }

    /**
     * Filter by meta data field.
     *
     * @param metaData
     * @param value
     */
    public void addMetaParameter(Object metaData, String value) {
        // The field goes into the key. For example, title and x give meta:title=x. A null metaData
        // yields the key meta:null through string concatenation.
        addParameter(PARAM_META + ":" + metaData, value);
    }
    
    public void addMetaLikeParameter(String metaData, String value) {
        addParameter(PARAM_META_LIKE + ":" + metaData, value);
    }

    public void addMetaSubstringParameter(String metaData, String value) {
        addParameter(PARAM_META_LIKE_SUBSTRING + ":" + metaData, value);
    }

    /**
     * Order by "created".
     */
    public void addCreatedOrderBy() {
        // Uses the plain orderBy key with no direction. The overload taking asc uses orderByAsc or
        // orderByDesc instead.
        addListParameter(PARAM_ORDER_BY, PARAM_ORDER_CREATED);
    }

    /**
     * Order by "created".
     */
    public void addCreatedOrderBy(boolean asc) {
        addOrderBy(PARAM_ORDER_CREATED, asc);
    }

    /**
     * Order by owner ID.
     */
    public void addOwnerIdOrderBy() {
        addListParameter(PARAM_ORDER_BY, PARAM_ORDER_OWNER_ID);
    }

    /**
     * Order by owner ID.
     */
    public void addOwnerIdOrderBy(boolean asc) {
        addOrderBy(PARAM_ORDER_OWNER_ID, asc);
    }

    /**
     * Order by meta data.
     *
     * @param metaData
     */
    public void addMetaOrderBy(String metaData) {
        addListParameter(PARAM_ORDER_BY, PARAM_META + ":" + metaData);
    }

    /**
     * Order by any field.
     *
     * @param fieldName
     */
    public void addOrderBy(String fieldName) {
        // The field name is sent as given. For meta fields, use addMetaOrderBy, which adds the
        // meta: prefix.
        addListParameter(PARAM_ORDER_BY, fieldName);
    }

    @Override
    public void addLanguage(String language)
    {
    	addListParameter(PARAM_MULTILANGUAGE, language);
    }

    
    /**
     * Order by meta data.
     *
     * @param metaData
     * @param asc
     */
    public void addMetaOrderBy(String metaData, boolean asc) {
        // For example, addMetaOrderBy("title", false) adds the value meta:title under orderByDesc.
        addOrderBy(PARAM_META + ":" + metaData, asc);
    }

    /**
     * Order by any field.
     *
     * @param fieldName
     * @param asc
     */
    public void addOrderBy(String fieldName, boolean asc) {
        // Direction is chosen by key, not by value. True gives orderByAsc and false gives
        // orderByDesc, each with the bare field name.
        addListParameter(asc ? PARAM_ORDER_BY_ASC : PARAM_ORDER_BY_DESC, fieldName);
    }
}
