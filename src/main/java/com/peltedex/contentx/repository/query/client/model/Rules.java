package com.peltedex.contentx.repository.query.client.model;

import java.io.Serializable;
import java.util.List;

/**
 * The lists mirror the allOf, anyOf and noneOf elements. Rules is Serializable because Asset,
 * itself Serializable, returns it from getRules.
 */
public interface Rules extends Serializable {
	/**
	 * revision information.
	 */
	static final String _REV_ID_ = "$Revision: $";

	/**
	 * Return a list of all rules from "allOf".
	 * 
	 * @return list of rules
	 */
	List<String> getAllOf();

	/**
	 * Return a list of all rules from "anyOf".
	 * 
	 * @return list of rules
	 */
	List<String> getAnyOf();

	/**
	 * Return a list of all rules from "noneOf".
	 * 
	 * @return list of rules
	 */
	List<String> getNoneOf();
}
