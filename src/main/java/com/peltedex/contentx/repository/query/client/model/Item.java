package com.peltedex.contentx.repository.query.client.model;

import java.io.Serializable;
import java.net.URI;
import java.util.List;

/**
 * Interface for a representation of an Item.
 * 
 */
public interface Item extends Serializable, MetaAssociated {
	/**
	 * Revision information.
	 */
	static final String _REV_ID_ = "$Revision: 307619 $";

	// CHECKSTYLE:OFF

	/**
	 * Returns the id of the item.
	 * 
	 * @return id of the item.
	 */
	String getId();

	/**
	 * Returns the type of the item.
	 * 
	 * @return an {@link String} object
	 */
	String getType();

	/**
	 * Returns a group this item is associated too.
	 * 
	 * @return an {@link Group} object
	 */
	Group getGroup();

	/**
	 * Returns the devices this item is used with.
	 * 
	 * @return an {@link List} object
	 */
	List<Device> getDevices();

	/**
	 * Returns the content type of this item.
	 * 
	 * @return an {@link String} object
	 */
	String getContentType();

	/**
	 * Returns the file name of this item.
	 * 
	 * @return an {@link String} object
	 */
	String getFilename();

	/**
	 * Returns the file size of this item (in byte).
	 * 
	 * @return file size
	 */
	int getSize();

	// CHECKSTYLE:ON

	/**
	 * Returns the download URI of this item.
	 * 
	 * @return an {@link URI} object
	 */
	URI getDownloadURI();

	/**
	 * Returns the access URI of this item.
	 * 
	 * @return an {@link URI} object
	 */
	URI getAccessURI();

	/**
	 * Returns the gift URI of the item.
	 * 
	 * @return gift URI of the item.
	 */
	URI getGiftURI();

	/**
	 * Returns if this item is preferred on current device.
	 * 
	 * @return {@code true} when preferred
	 */
	boolean isDevicePreferred();

	/**
	 * Returns the item referenced from this item.
	 * 
	 * @return an {@link Item} object
	 */
	Item getReferencedItem();

	/**
	 * Returns the item(s) referencing this item.
	 * 
	 * @return an {@link List} object
	 */
	List<Item> getReferringItems();
}
