package com.peltedex.contentx.repository.query.impl;

/**
 * Specification: 
 * 
 * This class holds all the query constants used in the SearchLists query. 
 * To use the constants in the class the <code>ISearchListsQueryService</code> interface should be queried.
 * 
 * The SearchLists query is a quite heavy and broad query. Note that this
 * project uses a specific index implementation that will get a custom set of
 * keys for this
 * 
 * See the <code>com.peltedex.contentx.interfaces.IListIndex</code> for available information.<br/>
 * Note that this information is based on indexer implementation which is 
 * queried using the <code>ISearchListsQueryService</code> interface described above.
 * 
 * @see IListIndex
 * @see ISearchListsQueryService
 * 
 */
public class SearchListsQueryConstants
{
   public static final String _REV_ID_ = "$Revision: 370144 $";

	/* Search for lists*/
	public static final String PARAM_TYPE = "type";					// Search for lists with a given type
	/**
	 * Same "name" string as PARAM_ORDER_NAME; the two are equal by value.
	 */
	public static final String PARAM_NAME = "name";					// Search for lists having name			
   public static final String PARAM_OWNER_ID = "ownerId";               // Search for lists having owner with ownerId

   //Order by
   public static final String PARAM_ORDER_BY = "orderBy";                     //Order by name, meta...
   /**
    * Same "ownerId" string as PARAM_OWNER_ID above, so change both or neither.
    */
   public static final String PARAM_ORDER_OWNER_ID = "ownerId";               // Order result set by owner id
   public static final String PARAM_ORDER_NAME = "name";								//Order result set by list name
   protected static final String PARAM_ORDER_CREATED = "created";						  //Order result set by created
   /**
    * Same "type" string as PARAM_TYPE.
    */
   public static final String PARAM_ORDER_TYPE = "type";										// Order by list type
   /**
    * Protected and the same "meta" string as PARAM_META, so only this package and subclasses see
    * either.
    */
   protected static final String PARAM_ORDER_META = "meta";                    //Order result set by meta

   protected static final String PARAM_META = "meta";                          //Search for assets having as part of the meta data the listed properties
   protected static final String PARAM_META_LIKE = "metaLike";                 //Search for assets having meta data "like" the listed properties

}
