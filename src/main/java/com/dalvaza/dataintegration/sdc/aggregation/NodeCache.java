/*
 * Per-vertex string store keyed by a string, with check, read, write and remove.
 */
package com.dalvaza.dataintegration.sdc.aggregation;

import com.dalvaza.dataintegration.sdc.store.Vertex;

public interface NodeCache {
	boolean containsKey(Vertex node, String key);
	String get(Vertex node, String key);
	void put(Vertex node, String key, String value);
	void remove(Vertex node, String key);
}
