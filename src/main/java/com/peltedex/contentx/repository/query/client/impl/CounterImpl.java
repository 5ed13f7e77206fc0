/*
 * Read-only view of a named counter with a string value and a count, filled in by code in this
 * package through package-private setters.
 */
package com.peltedex.contentx.repository.query.client.impl;

import com.peltedex.contentx.repository.query.client.model.Counter;

class CounterImpl implements Counter {
	public static final String _REV_ID_ = "$Revision: 307619 $";

	private String name;
	private String value;
	/**
	 * Stays 0 until setCount is called.
	 */
	private int count;

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public int getCount() {
		return count;
	}

	void setName(String name) {
		this.name = name;
	}

	void setValue(String value) {
		this.value = value;
	}

	void setCount(int count) {
		this.count = count;
	}
}
