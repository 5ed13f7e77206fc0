package com.peltedex.contentx.repository.query.client.model;

/**
 * Interface for number commerceItems. Provides the max. and min. values the
 * commerceItem accepts.
 * 
 */
public interface NumberItem extends CommerceItem {
	/**
	 * information of the revision.
	 */
	static final String _REV_ID_ = "$Revision: 307619 $";

	/**
	 * Returns the maximum value this commerceItem will accept.
	 * 
	 * @return max value
	 */
	int getMaxValue();

	/**
	 * Returns the minimum value this commerceItem will accept.
	 * 
	 * @return min value
	 */
	int getMinValue();
}
