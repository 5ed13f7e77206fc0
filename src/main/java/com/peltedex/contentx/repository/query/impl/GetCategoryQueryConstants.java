/*
 * Holds the single parameter key, id, for a category lookup.
 */
package com.peltedex.contentx.repository.query.impl;

public class GetCategoryQueryConstants
{
	public static final String _REV_ID_ = "$Revision: 138505 $";
	
	public static final String PARAM_ID = "id";	
}
