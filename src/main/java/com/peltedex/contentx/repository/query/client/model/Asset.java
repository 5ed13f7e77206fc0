package com.peltedex.contentx.repository.query.client.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Asset interface. Asset interface as view from result in query.
 * 
 */
public interface Asset extends Serializable, MetaAssociated {
	/**
	 * Revision information.
	 */
	String _REV_ID_ = "$Revision: 311599 $";

	/**
	 * ID of this asset.
	 * 
	 * @return an {@link String} object
	 */
	String getId();

	/**
	 * Type of this asset.
	 * 
	 * @return an {@link String} object
	 */
	String getType();

	/**
	 * Return asset id of the owner asset.
	 * 
	 * @return an {@link String} object
	 */
	String getOwnerAssetId();

	/**
	 * User ID of the owner of this asset.
	 * 
	 * @return an {@link String} object
	 */
	String getOwnerId();

	/**
	 * Service id.
	 * 
	 * @return an {@link String} object
	 */
	String getServiceId();

	/**
	 * Creation date of this asset.
	 * 
	 * @return an {@link Date} object
	 */
	Date getCreated();

	/**
	 * Date of last modification.
	 * 
	 * @return an {@link Date} object
	 */
	Date getModified();

	/**
	 * Start time when asset is valid.
	 * 
	 * @return an {@link Date} object
	 */
	Date getStartTime();

	/**
	 * State of this asset.
	 * 
	 * @return an {@link String} object
	 */
	String getState();

	/**
	 * Date when asset expires.
	 * 
	 * @return an {@link Date} object
	 */
	Date getValidUntil();

	/**
	 * Returns group by type.
	 * 
	 * @param type
	 *            type of group
	 * @return group by type
	 */
	Group getGroup(String type);

	/**
	 * Returns list of all groups of this asset with passed {@code type} as
	 * filter.
	 * 
	 * @param type
	 *            group type to use as filter
	 * @return list of all groups
	 */
	List<Group> getGroups(String type);

	/**
	 * Returns list of all current content groups.
	 * 
	 * @return list of groups
	 */
	List<Group> getGroups();

	/**
	 * Returns list of all current content groups organized by type.
	 * 
	 * @return All content groups organized by type
	 */
	Map<String, List<Group>> getGroupsByType();

	/**
	 * Returns a List including all devices, this asset is used with
	 * 
	 * @return a {@link List} object
	 */

	List<Device> getDevices();

	/**
	 * Returns the categories of this asset.
	 * 
	 * @return an {@link List} object
	 */
	List<Category> getCategories();

	/**
	 * Returns Rules of this asset.
	 * 
	 * @return an {@link Rules} object
	 */
	Rules getRules();
}
