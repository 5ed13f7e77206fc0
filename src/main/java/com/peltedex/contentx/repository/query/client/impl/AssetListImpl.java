/*
 * Asset-list model holding identifying fields, an ordered list of assets and metadata inherited
 * from AbstractMetaAssociated, all filled in by package code. getAssets returns the same list that
 * addAsset appends to. toString prints the fields, then each meta and each asset, casting them to
 * MetaImpl and AssetImpl.
 */
package com.peltedex.contentx.repository.query.client.impl;

import com.peltedex.contentx.repository.query.client.model.Asset;
import com.peltedex.contentx.repository.query.client.model.AssetList;
import com.peltedex.contentx.repository.query.client.model.Meta;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class AssetListImpl extends AbstractMetaAssociated implements AssetList {
	public static final String _REV_ID_ = "$Revision: 307619 $";
	private static final long serialVersionUID = -8546408650841502836L;

	private Date created;
	private String id;
	private Date modified;
	private String ownerId;
	/**
	 * Written by both setType and setAssetType, and read by getAssetType.
	 */
	private String type;
	private String name;
	private String description;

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
	public String getOwnerId() {
		return ownerId;
	}

	@Override
	public String getAssetType() {
		return type;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public List<Asset> getAssets() {
		return assets;
	}

	void setId(String id) {
		this.id = id;
	}

	void setType(String type) {
		this.type = type;
	}

	void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	void setName(String name) {
		this.name = name;
	}

	void setDescription(String description) {
		this.description = description;
	}

	void setAssetType(String type) {
		this.type = type;
	}

	void addAsset(Asset asset) {
		assets.add(asset);
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("Asset [");
		b.append("created=").append(getCreated());
		b.append(",id=").append(getId());
		b.append(",modified=").append(getModified());
		b.append(",ownerId=").append(getOwnerId());
		b.append(",assetType=").append(getAssetType());
		for (Meta meta : getMetas()) {
			((MetaImpl)meta).toString(b);
		}
		// Each asset must be an AssetImpl for this cast. Its full rendering, including groups and
		// devices, is nested inside this one.
		for (Asset asset : getAssets()) {
			((AssetImpl)asset).toString(b);
		}
		b.append("]");
		return b.toString();
	}

}
