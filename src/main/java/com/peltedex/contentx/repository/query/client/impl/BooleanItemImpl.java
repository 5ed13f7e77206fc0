/*
 * CommerceItemImpl variant whose getType always reports "boolean".
 */
package com.peltedex.contentx.repository.query.client.impl;

import com.peltedex.contentx.repository.query.client.model.BooleanItem;

public class BooleanItemImpl extends CommerceItemImpl implements BooleanItem {
	public static final String _REV_ID_ = "$Revision: 307619 $";

	@Override
	public String getType() {
		return "boolean";
	}
}
