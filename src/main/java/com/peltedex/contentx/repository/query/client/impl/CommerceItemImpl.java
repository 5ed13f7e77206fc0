/*
 * Holds the id and name shared by all commerce items as plain mutable fields; being abstract, it
 * is only created through a subclass, and both values stay null until set.
 */
package com.peltedex.contentx.repository.query.client.impl;

import com.peltedex.contentx.repository.query.client.model.CommerceItem;

/**
 * Base of the commerce items; the subclasses give the type.
 */
public abstract class CommerceItemImpl implements CommerceItem {
	public static final String _REV_ID_ = "$Revision: 307619 $";

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(final String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}
}
