package com.peltedex.contentx.repository.query.client.model;

/**
 * The {@link UIField} interface gives information about a specified
 * {@link UIField}.
 * 
 */
public interface UIField {
	/**
	 * Revision information.
	 */
	static final String _REV_ID_ = "$Revision: 307619 $";

	/**
	 * Type of the this ui field.
	 * 
	 * @return an {@link String} object
	 */
	String getType();

	/**
	 * User readable display name of the this ui field.
	 * 
	 * @return an {@link String} object
	 */
	String getDisplayName();

	/**
	 * Corresponding data field to this ui field.
	 * 
	 * @return an {@link String} object
	 */
	String getMetaName();

}
