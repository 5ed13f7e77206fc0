/*
 * CommerceItemImpl variant whose getType always reports "date".
 */
package com.peltedex.contentx.repository.query.client.impl;

import com.peltedex.contentx.repository.query.client.model.DateItem;

public class DateItemImpl extends CommerceItemImpl implements DateItem {
	public static final String _REV_ID_ = "$Revision: 307619 $";

	@Override
	public String getType() {
		return "date";
	}
}
