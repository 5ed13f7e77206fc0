/*
 * Category model with an id, a name, dates, metadata from AbstractMetaAssociated and a list of
 * assets, all set by package code. getAssets returns the internal list, and setAssets refills that
 * same list instead of swapping it for another. toString renders the fields and the asset list in
 * one bracketed block.
 */
package com.peltedex.contentx.repository.query.client.impl;

import com.peltedex.contentx.repository.query.client.model.Asset;
import com.peltedex.contentx.repository.query.client.model.Category;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class CategoryImpl extends AbstractMetaAssociated implements Category {
	public static final String _REV_ID_ = "$Revision: 138924 $";
	private static final long serialVersionUID = -8546408650841502836L;

	private Date created;
	private String id;
	private Date modified;
	private String name;

	private List<Asset> assets = new ArrayList<Asset>();

	@Override
	public Date getCreated() {
		return created;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public Date getModified() {
		return modified;
	}

	@Override
	public String getName() {
		return name;
	}

	public List<Asset> getAssets() {
		return assets;
	}

	void setId(String id) {
		this.id = id;
	}

	void setName(String name) {
		this.name = name;
	}

	void setModified(Date modified) {
		this.modified = modified;
	}

	void setCreated(Date created) {
		this.created = created;
	}

	public void setAssets(List<Asset> assets) {
		// Clearing and copying keeps the caller's list out of this object, so later changes to it
		// are not seen. A null argument fails in addAll after the old contents have already been
		// cleared.
		this.assets.clear();
		this.assets.addAll(assets);
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		toString(b);
		return b.toString();
	}

	public void toString(StringBuilder b) {
		b.append("Category [");
		b.append("created=").append(getCreated());
		b.append(",id=").append(getId());
		b.append(",modified=").append(getModified());
		b.append(",name=").append(getName());
		// List.toString calls toString on every asset, so each asset's full description is nested
		// here.
		b.append(",assets=").append(getAssets());
		b.append("]");
	}

}
