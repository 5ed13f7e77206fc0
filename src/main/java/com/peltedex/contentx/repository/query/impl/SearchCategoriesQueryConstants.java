package com.peltedex.contentx.repository.query.impl;

/**
 * Specification:
 * 
 * This class holds all the query constants used in the SearchCategoriesQuery query.
 * To use the constants in the class the <code>ISearchCategoriesQueryService</code> interface should be queried.
 * 
 * 
 * The SearchCategoriesQuery query is a quite heavy and broad query. Note that this 
 * project uses a specific index implementation that will get a custom set of
 * keys for this 
 * 
 * See the <code>com.peltedex.contentx.interfaces.ICategoryIndex</code> for available information.<br/>
 * Note that this information is based on indexer implementation which is 
 * queried using the <code>ISearchCategoriesQueryService</code> interface described above.
 * 
 * @see ICategoryIndex 
 * @see ISearchCategoriesQueryService
 * 
 */

public class SearchCategoriesQueryConstants
{
   public static final String _REV_ID_ = "$Revision: 138982 $";
   
   public static final String PARAM_NAME = "name";                                                       //!< Search for categories having name
   public static final String PARAM_NAME_LIKE = "nameLike";                                              //!< Search for category names which are 'like' name
   public static final String PARAM_NAME_LIKE_SUBSTRING = "nameLikeSubstring";                           //!< Like above, but using substring
   
   public static final String PARAM_ORDER_BY = "orderBy";                                                        //!<Order by name, meta...
   /**
    * Same "name" string as PARAM_NAME; comparing by value cannot tell filter from ordering, so
    * change both or neither.
    */
   public static final String PARAM_ORDER_NAME = "name";                                                 //!< Order result set by category name
   public static final String PARAM_ORDER_CREATED = "created";                                           //!< Order result set by created
   /**
    * Protected, unlike the public PARAM_ORDER_CREATED, so only this package and subclasses see it.
    */
   protected static final String PARAM_ORDER_CREATED_ASC = "created_asc";
   protected static final String PARAM_ORDER_MODIFIED = "modified";                                      //!< Order result set by modified
   
   /**
    * Same "assetType" key as GetProvidersQueryConstants.PARAM_ASSET_TYPE.
    */
   public static final String PARAM_ASSET_TYPE = "assetType";                                            
   public static final String PARAM_ASSET_STATE = "assetState"; 
   
   /**
    * Same "meta" string as PARAM_META below, with the same caution as the name pair.
    */
   public static final String PARAM_ORDER_META = "meta";                                                          //!< Order result set by meta
   
   public static final String PARAM_META = "meta";                               //!< Search for assets having as part of the meta data the listed properties
   public static final String PARAM_META_LIKE = "metaLike";                      //!< Search for assets having meta data "like" the listed properties
   
   public static final String PARAM_META_LIKE_SUBSTRING = "metaLikeSubstring";                           //!< Like above, but using substring
   public static final String PARAM_EXTENDED_META_LIKE = "extendedMetaLike";
}
