package com.peltedex.contentx.repository.query.client.model;

import java.util.List;
import java.util.Map;

/**
 * Asset, AssetList, Category, Group and Item inherit this interface. A map holds one value per
 * key, so when several metas share a name, getMetaValues can keep only one of them, while
 * getMetas(name) returns them all.
 */
public interface MetaAssociated {
	/**
	 * revision information.
	 */
	static final String _REV_ID_ = "$Revision: 307619 $";

	/**
	 * Returns a meta associated with this object.
	 * 
	 * @param key
	 *            key of meta
	 * @return meta for key
	 */
	Meta getMeta(Object key);

	/**
	 * Returns a value of a meta associated with this object.
	 * 
	 * @return an {@link String} object
	 */
	String getMetaValue(Object key);

	/**
	 * Returns a list of metas associated with this object filtered by given
	 * {@code name}.
	 * 
	 * @param name
	 *            Name of the meta to filter on
	 * @return Filtered metas
	 */
	List<Meta> getMetas(Object name);

	/**
	 * Returns a list of all metas associated with this object.
	 * 
	 * @return Meta list
	 */
	List<Meta> getMetas();

	/**
	 * Returns map of all metas associated with this object.
	 * 
	 * @return Map of metas with name as key.
	 */
	Map<String, String> getMetaValues();

	/**
	 * Returns the translation of the parameter named {@code paramName} to the
	 * language with abbreviation {@code lang}.
	 * 
	 * @param paramName
	 *            Name of parameter you need value for
	 * @param lang
	 *            Name of language translation you need
	 * @return Value of {@code paramName} for {@code lang}
	 */
	String getMetaParamByLanguage(final String paramName, final String lang);
}
