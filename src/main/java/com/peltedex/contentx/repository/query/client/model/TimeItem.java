package com.peltedex.contentx.repository.query.client.model;

/**
 * Interface for time commerceItems.
 * 
 */
public interface TimeItem extends CommerceItem {
	/**
	 * Revision data.
	 */
	String _REV_ID_ = "$Revision: 307619 $";

}
