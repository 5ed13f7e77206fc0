package com.peltedex.contentx.repository.query.impl;

/**
 * Specification:
 * 
 * This class may be used as input arguments to row limit an asset query.
 * To limit the asset query the <code>IAssetIndex</code> should take into account 
 * the keys in this class that is passed to the search asset methods.
 * 
 * To use the constants in the class the IRowLimitedAssetQueryService interface should be used.
 * 
 * 
 * See the <code>com.peltedex.contentx.interfaces.IAssetIndex</code> for available information.<br/>
 * Note that this information is based on indexer implementation which is 
 * queried using the <code>IRowLimitedAssetQueryService</code> interface described above.
 * 
 * @see IAssetIndex 
 * @see IRowLimitedAssetQueryService
 * 
 */
public class RowLimitedAssetQueryConstants
{
   /**
    * The three keys below are the same strings as in the category and list row-limit classes. Row
    * values are zero-based counts held as strings: startRow "20" with nbrRows "10" reads rows 20
    * to 29.
    */
   public static final String _REV_ID_ = "$Revision: 370144 $";
   
   /**
    * Start row to read. First row is numbered 0
    * The value of entry must be instanceOf String
    */
   public static final String PARAM_START_ROW = "startRow";
   
   /**
    * Maximum number of rows to read
    * The value of entry must be instanceOf String
    */
   public static final String PARAM_NBR_ROWS = "nbrRows";

   /**
    * Maximum total number of rows in result set for this search request. This parameter is applicable only for first query
    * (startRow = 0, return of MAXROWS_DIRTY server-side property) and should be set for consequent queries to the values
    * returned after the first
    * The value of entry must be instanceOf String
    */
   public static final String PARAM_MAX_ROWS = "maxRows";
}
