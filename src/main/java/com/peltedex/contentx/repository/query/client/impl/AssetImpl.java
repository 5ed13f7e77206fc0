/*
 * Asset model filled in by package code through its setters, addDevice, addCategory and
 * createGroup, with metadata handling inherited from AbstractMetaAssociated. Groups are kept in
 * creation order and indexed by type lazily on the first type lookup. Devices are held in a set
 * and returned as a fresh list. toString writes the plain fields, then the metas, groups and
 * devices, casting each one to its implementation class to append it.
 */
package com.peltedex.contentx.repository.query.client.impl;

import com.peltedex.contentx.repository.query.client.model.Asset;
import com.peltedex.contentx.repository.query.client.model.Category;
import com.peltedex.contentx.repository.query.client.model.Device;
import com.peltedex.contentx.repository.query.client.model.Group;
import com.peltedex.contentx.repository.query.client.model.Meta;
import com.peltedex.contentx.repository.query.client.model.Rules;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

class AssetImpl extends AbstractMetaAssociated implements Asset {

	public static final String _REV_ID_ = "$Revision: 311599 $";
	private static final long serialVersionUID = -8546408650841502836L;

	private Date created;
	private String id;
	private Date modified;
	private String ownerAssetId;
	private String ownerId;
	private String serviceId;
	private Date startTime;
	private String state;
	private String type;
	private Date validUntil;
	/**
	 * The set drops a device equal to one already added, and HashSet iteration gives getDevices no
	 * fixed order.
	 */
	private final Set<Device> devices = new HashSet<Device>();
	private List<Category> categories = new LinkedList<Category>();

	private Rules rules;

	@Override public Date getCreated() {
		return created;
	}

	@Override public String getId() {
		return id;
	}

	@Override public Date getModified() {
		return modified;
	}

	@Override public String getOwnerAssetId() {
		return ownerAssetId;
	}

	@Override public String getOwnerId() {
		return ownerId;
	}

	@Override public String getServiceId() {
		return serviceId;
	}

	@Override public Date getStartTime() {
		return startTime;
	}

	@Override public String getState() {
		return state;
	}

	@Override public String getType() {
		return type;
	}

	@Override public Date getValidUntil() {
		return validUntil;
	}

	void setId(String id) {
		this.id = id;
	}

	void setType(String type) {
		this.type = type;
	}

	void setOwnerAssetId(String ownerAssetId) {
		this.ownerAssetId = ownerAssetId;
	}

	void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	void setState(String state) {
		this.state = state;
	}

	void setValidUntil(Date validUntil) {
		this.validUntil = validUntil;
	}

	void setModified(Date modified) {
		this.modified = modified;
	}

	void setCreated(Date created) {
		this.created = created;
	}

	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		toString(b);
		return b.toString();
	}

	public void toString(StringBuilder b) {
		b.append("Asset [");
		b.append("created=").append(getCreated());
		b.append(",id=").append(getId());
		b.append(",modified=").append(getModified());
		b.append(",ownerAssetId=").append(getOwnerAssetId());
		b.append(",ownerId=").append(getOwnerId());
		b.append(",serviceId=").append(getServiceId());
		b.append(",startTime=").append(getStartTime());
		b.append(",state=").append(getState());
		b.append(",type=").append(getType());
		b.append(",validUntil=").append(getValidUntil());

		// These casts require every meta, group and device to be a MetaImpl, GroupImpl or
		// DeviceImpl; any other implementation fails here with ClassCastException. The nested
		// entries follow validUntil with no separator.
		for (Meta meta : getMetas()) {
			((MetaImpl)meta).toString(b);
		}

		for (Group group : getGroups()) {
			((GroupImpl)group).toString(b);
		}

		for (Device device : getDevices()) {
			((DeviceImpl)device).toString(b);
		}

		b.append("]");
	}

	private final List<Group> groups = new LinkedList<Group>();
	/**
	 * Null until initGroupSearch first runs. Once built it is never rebuilt, so groups created
	 * after the first type lookup are missing from it.
	 */
	private Map<String, List<Group>> type2Group;

	@Override public Group getGroup(String grpType) {
		initGroupSearch();
		return type2Group.get(grpType) != null ? type2Group.get(grpType).get(0) : null;
	}

	@Override public List<Group> getGroups() {
		return groups;
	}

	@Override public List<Group> getGroups(String grpType) {
		initGroupSearch();
		return type2Group.get(grpType);
	}

	@Override public Map<String, List<Group>> getGroupsByType() {
		initGroupSearch();
		return type2Group;
	}

	/**
	 * The getGroups(type) call inside the loop re-enters this method, but the map is already
	 * non-null, so that call returns at once. Groups with a null type are left out. Example:
	 * groups typed A, B, A give A -> [g1, g3] and B -> [g2].
	 */
	void initGroupSearch() {
		if (type2Group == null) {
			type2Group = new HashMap<String, List<Group>>();

			for (Group group : getGroups()) {
				if (group.getType() != null) {
					List<Group> groupsForType = getGroups(group.getType());
					if (groupsForType == null) {
						groupsForType = new ArrayList<Group>();
						type2Group.put(group.getType(), groupsForType);
					}

					groupsForType.add(group);
				}
			}
		}
	}

	public void addDevice(Device device) {
		devices.add(device);
	}

	@Override public List<Device> getDevices() {
		// Returns a copy, so changes to the returned list do not reach the asset.
		return new ArrayList<Device>(devices);
	}

	/**
	 * Sets the owning asset before adding the group to the list. Groups must be created before any
	 * getGroup, getGroups(type) or getGroupsByType call to appear in the type index.
	 */
	GroupImpl createGroup() {
		GroupImpl group = new GroupImpl();
		group.setAsset(this);
		groups.add(group);
		return group;
	}

	@Override public List<Category> getCategories() {
		return categories;
	}

	void addCategory(Category category) {
		categories.add(category);
	}

	@Override public Rules getRules() {
		return rules;
	}

	void setRules(Rules rules) {
		this.rules = rules;
	}

}
