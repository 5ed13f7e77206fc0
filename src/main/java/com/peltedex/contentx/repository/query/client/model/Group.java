package com.peltedex.contentx.repository.query.client.model;

import java.io.Serializable;
import java.net.URI;
import java.util.List;

/**
 * Group interface. A group is a set device compatible items for an asset.
 * 
 */
public interface Group extends Serializable, MetaAssociated {
	/**
	 * revision information.
	 */
	static final String _REV_ID_ = "$Revision: 307619 $";

	/**
	 * The type of the group.
	 * 
	 * @return an {@link String} object
	 */
	String getType();

	/**
	 * Returns whether the items of this group are filtered by device.
	 * 
	 * @return {@code true} when device filter was used in query
	 */
	boolean isDeviceFiltered();

	/**
	 * Returns whether this group is compatible to the queried device.
	 * 
	 * @return {@code true} when this group is device compatible
	 */
	boolean isDeviceCompatible();

	/**
	 * The preferred item of this group for the current device.
	 * 
	 * @return an {@link Item} object
	 */
	Item getPreferredItem();

	/**
	 * Return indivitual item of the current group. The type of the item can be
	 * controlled by the passed {@code type} parameter.
	 * 
	 * @param type
	 *            type of the item
	 * @return {@link Item} object
	 */
	Item getItemByType(String type);

	/**
	 * Returns all content items of a given type.
	 * 
	 * @param type
	 *            Which type? Like "image", "video". etc.
	 */
	List<Item> getItems(String type);

	/**
	 * Returns all content items of this group.
	 * 
	 * @return an {@link List} object
	 */
	List<Item> getItems();

	/**
	 * Returns the asset this group belongs to.
	 * 
	 * @return an {@link Asset} object
	 */
	Asset getAsset();

	/**
	 * Returns the download URI of this group.
	 * 
	 * @return an {@link URI} object
	 */
	URI getDownloadURI();

	/**
	 * Returns the access URI of this group, or {@code null} if none is known.
	 * 
	 * @return an {@link URI} object
	 */
	URI getAccessURI();

	/**
	 * Returns the gift URI of this group content.
	 * 
	 * @return an {@link URI} object
	 */
	URI getGiftURI();

	/**
	 * Returns a List including all devices, this group is used with.
	 * 
	 * @return an {@link List} object
	 */
	List<Device> getDevices();

}
