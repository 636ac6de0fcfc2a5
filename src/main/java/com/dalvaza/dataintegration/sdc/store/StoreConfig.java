/*
 * Immutable holder of the root folder path under which a store keeps its files.
 */
package com.dalvaza.dataintegration.sdc.store;

/**
 * Configuration of a store: the folder under which it keeps its files.
 */
public class StoreConfig {
	public StoreConfig(String rootPath) {
		this.rootPath = rootPath;
	}

	public String getRootPath() {
		return rootPath;
	}

	private final String rootPath;
}
