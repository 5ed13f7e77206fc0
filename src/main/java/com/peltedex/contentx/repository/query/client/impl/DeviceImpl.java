/*
 * Describes one device by identifier, brand, model, user agent and screen size, filled in by
 * package-private setters after construction. The constructors can also record an item and a group
 * alongside the device. toString() delegates to toString(StringBuilder), so a caller can append
 * several objects into one shared builder.
 */
package com.peltedex.contentx.repository.query.client.impl;

import com.peltedex.contentx.repository.query.client.model.Device;
import com.peltedex.contentx.repository.query.client.model.Group;
import com.peltedex.contentx.repository.query.client.model.Item;

class DeviceImpl implements Device {
	public static final String _REV_ID_ = "$Revision: 0001$";
	private static final long serialVersionUID = 1L;

	private String deviceID;
	private String brand;
	private String model;
	private String userAgent;
	/**
	 * Screen dimensions default to 0 when never set, and then print as 0.
	 */
	private int screenWidth;
	private int screenHeight;

	private Item item;
	private Group group;

	DeviceImpl() {
	}

	DeviceImpl(GroupImpl group) {
		this.group = group;
	}

	DeviceImpl(ItemImpl item, Group group) {
		this.item = item;
		this.group = group;
	}

	@Override
	public String getDeviceID() {
		return deviceID;
	}

	@Override
	public String getBrand() {
		return brand;
	}

	@Override
	public String getModel() {
		return model;
	}

	@Override
	public String getUserAgent() {
		return userAgent;
	}

	@Override
	public int getScreenWidth() {
		return screenWidth;
	}

	@Override
	public int getScreenHeight() {
		return screenHeight;
	}

	void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

	void setBrand(String brand) {
		this.brand = brand;
	}

	void setModel(String model) {
		this.model = model;
	}

	void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		toString(b);
		return b.toString();
	}

	public void toString(StringBuilder b) {
		// Output starts with a space so that consecutive appends into one builder stay separated,
		// e.g. " Device[deviceID=null,brand=null,...]" when nothing was set.
		b.append(" Device[");
		b.append("deviceID=").append(getDeviceID());
		b.append(",brand=").append(getBrand());
		b.append(",model=").append(getModel());
		b.append(",userAgent=").append(getUserAgent());
		b.append(",screenWidth=").append(getScreenWidth());
		b.append(",screenHeight=").append(getScreenHeight());
		b.append("]");
	}
}
