package com.peltedex.contentx.repository.query.client.model;

/**
 * Interface for date commerceItems.
 * 
 */
public interface DateItem extends CommerceItem {
	/**
	 * Revision data.
	 */
	String _REV_ID_ = "$Revision: 307619 $";

}
