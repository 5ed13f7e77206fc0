/*
 * Stores a model object's metadata entries in three views: the ordered list of all entries, a
 * lookup from normalized name to every entry with that name, and a map from raw name to the latest
 * value. addMeta keeps the three in step. The getters return the stored collections directly.
 */
package com.peltedex.contentx.repository.query.client.impl;

import com.peltedex.contentx.repository.query.client.model.Meta;
import com.peltedex.contentx.repository.query.client.model.MetaAssociated;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

abstract class AbstractMetaAssociated implements MetaAssociated {
	public static final String _REV_ID_ = "$Revision: 307619 $";

	private List<Meta> metas = new LinkedList<Meta>();

	/**
	 * The key is lowercased with spaces removed, so "Release Date" and "releasedate" share one
	 * list. Entries stay in insertion order, and getMeta returns the first.
	 */
	private Map<String, List<Meta>> name2Meta = new HashMap<String, List<Meta>>();
	/**
	 * Uses raw names, and the last write wins: two "tag" entries, Rock then Pop, leave "tag" ->
	 * Pop here, while getMetaValue("tag") returns Rock.
	 */
	private Map<String, String> name2SingleValue = new HashMap<String, String>();


	@Override public Meta getMeta(Object objName) {
		// String.valueOf turns a null name into the key "null" instead of throwing.
		String name = toKey(String.valueOf(objName));
		return name2Meta.get(name) != null ? name2Meta.get(name).get(0) : null;
	}


	@Override public String getMetaValue(Object name) {
		Meta meta = getMeta(name);
		return meta != null ? meta.getValue() : null;
	}


	@Override public List<Meta> getMetas(Object name) {
		return name2Meta.get(toKey(String.valueOf(name)));
	}


	@Override public List<Meta> getMetas() {
		return metas;
	}


	@Override public Map<String, String> getMetaValues() {
		return name2SingleValue;
	}


	void addMeta(Meta meta) {
		metas.add(meta);

		List<Meta> metaValues = getMetas(meta.getName());

		if (metaValues == null) {
			metaValues = new ArrayList<Meta>();
			name2Meta.put(toKey(meta.getName()), metaValues);
		}

		metaValues.add(meta);

		name2SingleValue.put(meta.getName(), meta.getValue());
	}


	private String toKey(String key) {
		return key.toLowerCase().replace(" ", "");
	}


	/**
	 * Looks up the name countryCode + ":" + metaName; for example, "sv" and "title" give
	 * "sv:title", which is then normalized like any other name.
	 */
	@Override public String getMetaParamByLanguage(String metaName, String countryCode) {
		return getMetaValue(countryCode + ":" + metaName);
	}
}
