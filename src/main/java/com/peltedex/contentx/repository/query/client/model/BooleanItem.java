package com.peltedex.contentx.repository.query.client.model;

/**
 * Interface for boolean commerceItems.
 * 
 */
public interface BooleanItem extends CommerceItem {
	/**
	 * Revision data.
	 */
	String _REV_ID_ = "$Revision: 307619 $";

}
