package com.dalvaza.dataintegration.sdc.store;

/**
 * Disc space, in bytes, used by each of the two store backends.
 */
public interface StoreStatistics {
	/**
	 * @return disc space (bytes) used by the object graph
	 */
	long getObjectGraphDiscSpaceBytes();
	
	/**
	 * @return disc space (bytes) used by the document storage
	 */
	long getDocumentStorageDiscSpaceBytes();
}
