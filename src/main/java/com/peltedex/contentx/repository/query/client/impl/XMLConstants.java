/*
 * Holds the qualified XML names used to read and write repository data, in three groups: elements
 * in the asset namespace (ASSET_NS), unqualified attributes, and elements in the query namespace
 * (QUERY_NS). The class is final and has no instance state, so its static members are used
 * directly. The one method, parseDate, turns an XML Schema date/time string into a java.util.Date.
 */
package com.peltedex.contentx.repository.query.client.impl;

import java.util.Date;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

/**
 * Element, attribute and namespace constants for XML reading/writing
 * from/to Repository.
 * 
 */
public final class XMLConstants {
	/**
	 * Revision information.
	 */
	public static final String _REV_ID_ = "$Revision: 311599 $";

	/** Namespace identifier. */
	public static final String ASSET_NS = "http://namespaces.peltedex.com/contentx/media";
	/**
	 * Each element name pairs ASSET_NS with a local part, and QName equality compares both, so an
	 * element with the same local name in another namespace or in none will not match.
	 */
	public static final QName E_ASSETS = new QName(ASSET_NS, "assets");
	public static final QName E_ASSET = new QName(ASSET_NS, "asset");
	public static final QName E_OWNER_ID = new QName(ASSET_NS, "ownerId");
	public static final QName E_GROUP = new QName(ASSET_NS, "group");
	public static final QName E_GROUPS = new QName(ASSET_NS, "groups");
	public static final QName E_DEVICES = new QName(ASSET_NS, "devices");
	public static final QName E_DEVICE = new QName(ASSET_NS, "device");

	public static final QName E_META = new QName(ASSET_NS, "meta");
	public static final QName E_METAS = new QName(ASSET_NS, "metas");
	public static final QName E_CONTENT_TYPE = new QName(ASSET_NS,
			"contentType");
	public static final QName E_FILENAME = new QName(ASSET_NS, "filename");
	public static final QName E_SERVICE_ID = new QName(ASSET_NS, "serviceId");

	public static final QName E_SIZE = new QName(ASSET_NS, "size");
	public static final QName E_ITEM = new QName(ASSET_NS, "item");
	public static final QName E_ITEMS = new QName(ASSET_NS, "items");
	public static final QName E_OWNER_ASSET_ID = new QName(ASSET_NS,
			"ownerAssetId");
	public static final QName E_START_TIME = new QName(ASSET_NS, "startTime");
	public static final QName E_VALID_UNTIL = new QName(ASSET_NS, "validUntil");
	public static final QName E_STATE = new QName(ASSET_NS, "state");
	public static final QName E_COMPLETE = new QName(ASSET_NS, "complete");
	public static final QName E_DEPLOYED = new QName(ASSET_NS, "deployed");
	public static final QName E_DEVICE_COMPATIBLE = new QName(ASSET_NS,
			"deviceCompatible");
	public static final QName E_DEVICE_PREFERRED = new QName(ASSET_NS,
			"devicePreferred");
	public static final QName E_CREATED = new QName(ASSET_NS, "created");
	public static final QName E_MODIFIED = new QName(ASSET_NS, "modified");
	public static final QName E_ASSET_TYPE = new QName(ASSET_NS, "assetType");
	public static final QName E_NAME = new QName(ASSET_NS, "name");
	public static final QName E_DESCRIPTION = new QName(ASSET_NS, "description");
	public static final QName E_LISTS = new QName(ASSET_NS, "lists");
	public static final QName E_CATEGORY = new QName(ASSET_NS, "category");
	public static final QName E_CATEGORIES = new QName(ASSET_NS, "categories");
	public static final QName E_RULES = new QName(ASSET_NS, "rules");
	public static final QName E_ALL_OF = new QName(ASSET_NS, "allOf");
	public static final QName E_ANY_OF = new QName(ASSET_NS, "anyOf");
	public static final QName E_NONE_OF = new QName(ASSET_NS, "noneOf");
	/**
	 * The one-argument QName constructor leaves the namespace URI empty, so these attribute names
	 * match only attributes that carry no prefix.
	 */
	public static final QName A_ID = new QName("id");
	public static final QName A_URI = new QName("uri");
	public static final QName A_ITEM_REF = new QName("itemRef");
	public static final QName A_TYPE = new QName("type");
	public static final QName A_NAME = new QName("name");
	public static final QName A_MAX = new QName("max");
	public static final QName A_MIN = new QName("min");
	public static final QName A_DEVICE_BRAND = new QName("brand");
	public static final QName A_DEVICE_USER_AGENT = new QName("userAgent");
	public static final QName A_DEVICE_MODEL = new QName("model");
	public static final QName A_DEVICE_WIDTH = new QName("width");
	public static final QName A_DEVICE_HEIGHT = new QName("height");

	/**
	 * These have the same local parts as E_DEVICES and E_DEVICE but no namespace, so they are not
	 * equal to them; they match devices and device elements written without ASSET_NS.
	 */
	public static final QName E_DEVICES_NO_NS = new QName("devices");
	public static final QName E_DEVICE_NO_NS = new QName("device");

	/** Query namespace identifier. */
	public static final String QUERY_NS = "http://namespaces.peltedex.com/contentx/query";
	/**
	 * QUERY_E_NAME and QUERY_E_ITEM share the local parts "name" and "item" with E_NAME and
	 * E_ITEM, but QUERY_NS differs from ASSET_NS, so each pair compares unequal.
	 */
	public static final QName QUERY_E_COUNTERS = new QName(QUERY_NS, "counters");
	public static final QName QUERY_E_COUNTER = new QName(QUERY_NS, "counter");
	public static final QName QUERY_E_VALUE = new QName(QUERY_NS, "value");
	public static final QName QUERY_E_COUNT = new QName(QUERY_NS, "count");
	public static final QName QUERY_E_NAME = new QName(QUERY_NS, "name");
	public static final QName QUERY_E_FIELD = new QName(QUERY_NS, "field");
	public static final QName QUERY_E_UIFIELDS = new QName(QUERY_NS, "uifields");
	public static final QName QUERY_E_COMMERCEITEMS = new QName(QUERY_NS,
			"commerceitems");
	public static final QName QUERY_E_ITEM = new QName(QUERY_NS, "item");
	public static final QName QUERY_E_ENUMVALUE = new QName(QUERY_NS,
			"enumvalue");

	/**
	 * Parses an XML Schema date string.
	 * 
	 * @param date
	 *            date to parse
	 * @return date as Java Date
	 */
	public static synchronized Date parseDate(String date)
			throws DatatypeConfigurationException {
		// Every call gets a new DatatypeFactory, and the class lock from synchronized makes
		// concurrent calls run one at a time; a string that is not a valid XML Schema lexical form
		// makes newXMLGregorianCalendar throw IllegalArgumentException.
		XMLGregorianCalendar xmlCal = DatatypeFactory.newInstance()
				.newXMLGregorianCalendar(date);
		// toGregorianCalendar uses the JVM default time zone when the string has no zone, so the
		// same zone-less input can give different instants on machines set to different zones.
		return xmlCal.toGregorianCalendar().getTime();
	}
}
