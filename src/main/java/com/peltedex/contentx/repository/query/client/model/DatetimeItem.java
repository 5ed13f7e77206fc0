package com.peltedex.contentx.repository.query.client.model;

/**
 * Interface for datetime commerceItems.
 * 
 */
public interface DatetimeItem extends CommerceItem {
	/**
	 * Revision data.
	 */
	String _REV_ID_ = "$Revision: 307619 $";

}
