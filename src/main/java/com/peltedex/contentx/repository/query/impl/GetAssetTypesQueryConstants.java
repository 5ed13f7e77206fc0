/*
 * Holds the single parameter key, ownerId, for the asset types query.
 */
package com.peltedex.contentx.repository.query.impl;

public class GetAssetTypesQueryConstants
{
   public static final String _REV_ID_="$Revision: 370144 $";
   
   public static final String PARAM_OWNER_ID = "ownerId";

}
