package com.peltedex.contentx.repository.query.client.model;

import java.io.Serializable;

/**
 * The {@link Device} interface represents a mobile device.
 * 
 */
public interface Device extends Serializable {
	/**
	 * information of the revision.
	 */
	static final String _REV_ID_ = "$Revision: 0001$";

	/**
	 * Returns the device id of the device.
	 * 
	 * @return device id
	 */
	String getDeviceID();

	/**
	 * Returns the brand of the device.
	 * 
	 * @return brand of the device
	 */
	String getBrand();

	/**
	 * Returns the model of the device.
	 * 
	 * @return model of the device
	 */
	String getModel();

	/**
	 * Return user agent of the device.
	 * 
	 * @return userAgent of the device
	 */
	String getUserAgent();

	/**
	 * Returns the screen width of the device.
	 * 
	 * @return screen width of the device (in pixels)
	 */
	int getScreenWidth();

	/**
	 * Returns the screen height of the device.
	 * 
	 * @return screen height of the device (in pixels)
	 */
	int getScreenHeight();
}
