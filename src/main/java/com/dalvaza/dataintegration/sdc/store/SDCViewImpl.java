/*
 * Keeps a document in three insertion-ordered maps, plus a URI that stays null until setURI is
 * called. The getters return the maps themselves, so callers and FleaSerializer fill the document
 * in place.
 */
package com.dalvaza.dataintegration.sdc.store;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The plain in-memory {@link SDCView}.
 */
public class SDCViewImpl implements SDCView {

	/**
	 * Returns this so construction can chain, as in new SDCViewImpl().setURI(id).
	 */
	public SDCViewImpl setURI(String uri) {
		this.uri = uri;
		return this;
	}

	@Override
	public String getURI() {
		return uri;
	}

	@Override
	public String getDirective(String name) {
		List<String> values = directives.get(name);
		// An empty list counts as absent: a directive mapped to [] gives null, just like a missing
		// one.
		return values == null || values.isEmpty() ? null : values.get(0);
	}

	@Override
	public List<String> getDirectives(String name) {
		return directives.get(name);
	}

	@Override
	public Map<String, List<String>> getDirectives() {
		return directives;
	}

	@Override
	public Map<String, List<String>> getMetas() {
		return metas;
	}

	@Override
	public Map<String, byte[]> getParts() {
		return parts;
	}

	private String uri;
	private final Map<String, List<String>> directives = new LinkedHashMap<>();
	private final Map<String, List<String>> metas = new LinkedHashMap<>();
	private final Map<String, byte[]> parts = new LinkedHashMap<>();
}
