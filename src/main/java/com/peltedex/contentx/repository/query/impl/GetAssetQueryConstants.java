/*
 * Parameter key names for looking up one asset by id and owner.
 */
package com.peltedex.contentx.repository.query.impl;

public class GetAssetQueryConstants
{
   public static final String _REV_ID_="$Revision: 370144 $";
   
   public static final String PARAM_ID = "id";
   protected static final String PARAM_OWNER_ID = "ownerId";
}
