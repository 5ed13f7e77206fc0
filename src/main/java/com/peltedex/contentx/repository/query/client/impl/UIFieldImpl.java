/*
 * Immutable description of one UI field: a type, a display name and a meta name, all fixed by the
 * package-private constructor and exposed read-only.
 */
package com.peltedex.contentx.repository.query.client.impl;

import com.peltedex.contentx.repository.query.client.model.UIField;

class UIFieldImpl implements UIField {
	public static final String _REV_ID_ = "$Revision: 307619 $";

	private final String type;
	private final String displayName;
	private final String metaName;

	UIFieldImpl(String type, String displayName, String metaName) {
		this.type = type;
		this.displayName = displayName;
		this.metaName = metaName;
	}

	@Override
	public String getType() {
		return type;
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public String getMetaName() {
		return metaName;
	}
}
