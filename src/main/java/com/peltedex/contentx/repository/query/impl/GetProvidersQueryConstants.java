package com.peltedex.contentx.repository.query.impl;

/**
 * Specification:
 * 
 * This query gets providers that offers a specific assetType. The query just
 * returns the <code>IProviderIndex</code>.
 * 
 * See the <code>IProviderIndex</code> for available information.<br/>
 * See the <code>IProviderQueryService</code> for available query operations
 * specified for providers.
 * 
 * @see IProviderIndex
 * @see IProviderQueryService
 * 
 */
public class GetProvidersQueryConstants
{
   public static final String _REV_ID_ = "$Revision: 370144 $";

   /**
    * Same "assetType" key string as SearchCategoriesQueryConstants.PARAM_ASSET_TYPE, so renaming
    * one splits them apart.
    */
   public static final String PARAM_ASSET_TYPE = "assetType";
}
