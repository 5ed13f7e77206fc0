package com.peltedex.contentx.repository.query.client.model;

/**
 * This is the base interface of all commerceItems which are exposed via the API.
 * 
 */
public interface CommerceItem {
	/**
	 * Revision information.
	 */
	String _REV_ID_ = "$Revision: 307619 $";

	/**
	 * Returns the id of this commerce item.
	 * 
	 * @return an {@link String} object
	 */
	String getId();

	/**
	 * Sets a new ID of the commerceItem.
	 */
	void setId(final String id);

	/**
	 * Returns the name of the commerceItem.
	 * 
	 * @return an {@link String} object
	 */
	String getName();

	/**
	 * Sets the name of the commerceItem.
	 */
	void setName(final String name);

	/**
	 * Type of this commerceItem.
	 * 
	 * @return an {@link String} object
	 */
	String getType();

}
