package com.peltedex.contentx.repository.query.impl;

/**
 * Specification:
 * 
 * This class holds all the query constants used in the SearchAssets query.
 * To use the constants in the class the <code>ISearchAssetsQueryService</code> interface should be queried.
 * 
 * 
 * The SearchAssets query is a quite heavy and broad query. Note that this 
 * project uses a specific index implementation that will get a custom set of
 * keys for this 
 * 
 * See the <code>com.peltedex.contentx.interfaces.IAssetIndex</code> for available information.<br/>
 * Note that this information is based on indexer implementation which is 
 * queried using the <code>ISearchAssetsQueryService</code> interface described above.
 * 
 * @see IAssetIndex 
 * @see ISearchAssetsQueryService
 * 
 */
public class SearchAssetsQueryConstants
{
   public static final String _REV_ID_ = "$Revision: 370144 $";

   // Include in search
   public static final String PARAM_TYPE = "type";				 			 			//!< Type of assets to search for
   public static final String PARAM_OWNER_ID = "ownerId";					 			//!< The master owner of the assets to search for
   /**
    * Same "id" string as GetAssetQueryConstants.PARAM_ID.
    */
   public static final String PARAM_ASSET_ID = "id";						 			//!< A specific asset id
   public static final String PARAM_START_TIME = "startTime";	
   public static final String PARAM_DEVICE_ID = "deviceId";
   public static final String PARAM_OWNER_ASSET_ID = "ownerAssetId";
   
   
   // Order by
   public static final String PARAM_ORDER_BY = "orderBy";
   public static final String PARAM_ORDER_BY_ASC = "orderByAsc"; 
   public static final String PARAM_ORDER_BY_DESC = "orderByDesc"; 
   /**
    * Same "ownerId" string as PARAM_OWNER_ID; anything comparing by value cannot tell them apart,
    * so change both or neither.
    */
   public static final String PARAM_ORDER_OWNER_ID = "ownerId";
   public static final String PARAM_ORDER_CREATED = "created";
   /**
    * Uses an underscore, unlike the camelCase keys around it; it must match exactly.
    */
   public static final String PARAM_ORDER_CREATED_ASC = "created_asc";
   /**
    * Protected, so only this package and subclasses can read it, unlike the other order constants.
    */
   protected static final String PARAM_ORDER_MODIFIED = "modified";
   /**
    * Same "meta" string as PARAM_META, with the same caution as the owner id pair.
    */
   public static final String PARAM_ORDER_META = "meta";
      
   
   // Include search if attribute exists
   public static final String PARAM_SERVICE_ID = "serviceId"; 				 			//!< Id of service earlier registered in repository
   public static final String PARAM_CATEGORY_ID = "categoryId";						 	//!< A specific category Id
   public static final String PARAM_STATE = "state";									//!< State to search for
   public static final String PARAM_CREATED_FROM = "createdFrom";						//!< If searching for assets created from this time
   public static final String PARAM_CREATED_TO = "createdTo";							//!< If searching for assets created up until this time
   public static final String PARAM_MODIFIED_FROM = "modifiedFrom";					//!< If searching for assets modified from this time
   public static final String PARAM_MODIFIED_TO = "modifiedTo";						//!< If searching for assets modified up until this time
   public static final String PARAM_STARTTIME_FROM = "startTimeFrom";					//!< If searching for assets start time from this time
   public static final String PARAM_STARTTIME_TO = "startTimeTo";					 	//!< If searching for assets start time up until this time
   public static final String PARAM_VALIDUNTIL_FROM = "validUntilFrom";				//!< If searching for assets valid until from this time
   public static final String PARAM_VALIDUNTIL_TO = "validUntilTo";				 		//!< If searching for assets valid until up until this time
   
   // Search on metadata aspects of assets
   public static final String PARAM_META = "meta";										//!< To find assets having as part of the meta data the listed properties
   public static final String PARAM_META_LIKE = "metaLike";							 	//!< If searching for assets having meta data "like" the listed properties
   public static final String PARAM_META_LIKE_TOKEN = "metaLikeToken";                   //!< If searching for assets having meta data "like" the listed properties
   public static final String PARAM_META_LIKE_SUBSTRING = "metaLikeSubstring";			//!< Like above but using substring search
   /**
    * Same "lang" key as MetaGroupQueryConstants.PARAM_MULTILANGUAGE.
    */
   public static final String PARAM_MULTILANGUAGE = "lang"; 									//!< Indicates that the meta to test for is multilanguage
   
   public static final String PARAM_USER_FEATURE_CODE = "userFeatuerCode";
   public static final String PARAM_DISCOVERABLE = "discoverable";
}
