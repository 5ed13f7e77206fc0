package com.peltedex.contentx.repository.query;

/**
 * Provides a collection of constants used by the REST Interface
 * 
 */
public interface QueryParameters {
	String	_REV_ID_				= "$Revision: 370144 $";
	/**
	 * Flags such as this, debug, clear-cache and no-cache are stored by GenericQuery.setParameter
	 * with a single null value, so only their presence counts.
	 */
	String	PARAM_ONLY_AVAILABLE	= "onlyAvailable";
	String	PARAM_DEBUG				= "debug";
	String	PARAM_DEVICE_ID			= "deviceId";
	String	PARAM_CLEAR_CACHE		= "clear-cache";
	String	PARAM_NO_CACHE			= "no-cache";
	String	PARAM_MULTILANGUAGE		= "lang";
}
