package com.peltedex.contentx.repository.query.client.model;

/**
 * Meta interface. A named value associated with an object.
 * 
 */
public interface Meta {
	/**
	 * Revision information.
	 */
	static final String _REV_ID_ = "$Revision: 307619 $";

	/**
	 * Returns the key of the meta.
	 * 
	 * @return key of meta
	 */
	String getName();

	/**
	 * Returns the value of the meta.
	 * 
	 * @return value of meta
	 */
	String getValue();

	/**
	 * Returns the value of the meta as {@code int}.
	 * 
	 * @return Value as integer
	 */
	int getIntValue();

	/**
	 * Returns the value of the meta as {@code boolean}.
	 * 
	 * @return Value as boolean
	 */
	boolean getBooleanValue();
}
