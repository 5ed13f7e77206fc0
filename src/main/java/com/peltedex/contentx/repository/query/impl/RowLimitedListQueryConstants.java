package com.peltedex.contentx.repository.query.impl;

/**
 * Specification:
 * 
 * This class may be used as input arguments to row limit an list query.
 * To limit the list query the <code>IListIndex</code> should take into account 
 * the keys in this class that is passed to the search list methods.
 * 
 * To use the constants in the class the IRowLimitedListQueryService interface should be used.
 * 
 * 
 * See the <code>com.peltedex.contentx.interfaces.IListIndex</code> for available information.<br/>
 * Note that this information is based on indexer implementation which is 
 * queried using the <code>IRowLimitedListQueryService</code> interface described above.
 * 
 * @see IListIndex 
 * @see IRowLimitedListQueryService
 * 
 */
public class RowLimitedListQueryConstants
{
   /**
    * Same three keys as the asset and category row-limit classes. startRow "0" with nbrRows "100"
    * reads rows 0 to 99, and only such a first query sets maxRows.
    */
   public static final String _REV_ID_ = "$Revision: 370144 $";
   /**
    * Start row to read. First row is numbered 0
    * Value: String
    */
   public static final String PARAM_START_ROW = "startRow";
   
   /**
    * Maximum number of rows to read;
    * Value: String
    */
   public static final String PARAM_NBR_ROWS = "nbrRows";

   /**
    * Maximum total number of rows in result set for this search request. This parameter is
    * applicable only for first query (startRow = 0, return of MAXROWS_DIRTY
    * server-side property) and should be set for consequent queries to the values
    * returned after the first
    * Value: String
    */
   public static final String PARAM_MAX_ROWS = "maxRows";
}
