package com.peltedex.contentx.repository.query.client.model;

import java.util.List;

/**
 * A commerceItem, which let the user select a value from a set of values.
 * 
 */
public interface EnumItem extends CommerceItem {
	/**
	 * Revision information.
	 */
	String _REV_ID_ = "$Revision: 307619 $";

	/**
	 * Returns a set of enum values of this enum commerceItem.
	 * 
	 * @return an {@link List} object
	 */
	List<String> getEnumValues();

}
