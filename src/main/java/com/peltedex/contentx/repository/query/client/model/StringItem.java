package com.peltedex.contentx.repository.query.client.model;

/**
 * Interface for string commerceItems.
 * 
 */
public interface StringItem extends CommerceItem {
	/**
	 * Revision data.
	 */
	String _REV_ID_ = "$Revision: 307619 $";

}
