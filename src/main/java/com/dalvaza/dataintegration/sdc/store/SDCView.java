/*
 * Read and write view of one document. A caller fills it by putting into the returned maps, and
 * getDirective is a shortcut for the first value of getDirectives(name).
 */
package com.dalvaza.dataintegration.sdc.store;

import java.util.List;
import java.util.Map;

/**
 * A document: its URI, its directives and metas (each a name with its values) and its parts (each
 * a name with its bytes). The maps are live, so a caller fills a view through them.
 */
public interface SDCView {

	String getURI();

	/**
	 * @return the first value of the directive, or null when it is absent
	 */
	String getDirective(String name);

	/**
	 * @return the values of the directive, or null when it is absent
	 */
	List<String> getDirectives(String name);

	Map<String, List<String>> getDirectives();

	Map<String, List<String>> getMetas();

	Map<String, byte[]> getParts();
}
