/*
 * Name/value pair whose value is kept as a string and converted on each call, with
 * toString(StringBuilder) for appending into a shared builder.
 */
package com.peltedex.contentx.repository.query.client.impl;

import com.peltedex.contentx.repository.query.client.model.Meta;

class MetaImpl implements Meta {
	public static final String _REV_ID_ = "$Revision: 307619 $";

	private String name;
	private String value;

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public int getIntValue() {
		// Throws NumberFormatException when the value is null or not a decimal int, e.g. "abc".
		return Integer.parseInt(value);
	}

	@Override
	public boolean getBooleanValue() {
		// Only exactly "1" or "true" count; "TRUE", "yes" and null give false.
		return "1".equals(value) || "true".equals(value);
	}

	void setName(String name) {
		this.name = name;
	}

	void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		toString(b);
		return b.toString();
	}

	public void toString(StringBuilder b) {
		b.append(" Meta[");
		b.append("name=").append(getName());
		b.append(",value=").append(getValue());
		b.append("]");
	}
}
