package com.peltedex.contentx.repository.query.client.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Interface for access to the asset lists. A asset list are assets organized in
 * a group.
 * 
 */
public interface AssetList extends Serializable, MetaAssociated {
	/**
	 * revision information.
	 */
	String _REV_ID_ = "$Revision: 307619 $";

	/**
	 * Returns the id of the asset list.
	 * 
	 * @return an {@link String} object
	 */
	String getId();

	/**
	 * Returns the type of the assets in the list.
	 * 
	 * @return an {@link String} object
	 */
	String getAssetType();

	/**
	 * Returns owner id of the asset list.
	 * 
	 * @return an {@link String} object
	 */
	String getOwnerId();

	/**
	 * Returns the date, when the asset list was created.
	 * 
	 * @return an {@link Date} object
	 */
	Date getCreated();

	/**
	 * Returns the last modification date of the asset list.
	 * 
	 * @return an {@link Date} object
	 */
	Date getModified();

	/**
	 * Returns the name of the asset list.
	 * 
	 * @return an {@link String} object
	 */
	String getName();

	/**
	 * Returns the description of the asset list.
	 * 
	 * @return an {@link String} object
	 */
	String getDescription();

	/**
	 * Returns assets of this list as a asset interface.
	 * 
	 * @return an {@link List} object
	 */
	List<Asset> getAssets();
}
