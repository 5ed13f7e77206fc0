/*
 * Parameter keys for a meta group query: owner id, meta name, type and language.
 */
package com.peltedex.contentx.repository.query.impl;

public class MetaGroupQueryConstants
{
   public static final String _REV_ID_ = "$Revision: 370144 $";
   
   public static final String PARAM_OWNER_ID = "ownerId";
   public static final String PARAM_META = "meta";
   public static final String PARAM_TYPE = "type";
   /**
    * Same "lang" key string as the multilanguage key in the asset search constants.
    */
   public static final String PARAM_MULTILANGUAGE = "lang";

}
