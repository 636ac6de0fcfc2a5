/*
 * Reads stored documents by URI, giving the whole document, one meta's values, or only whether it
 * is present; absent data yields null.
 */
package com.dalvaza.dataintegration.sdc.store;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

/**
 * Read access to the document storage.
 */
public interface DocumentStorageReadSession extends Closeable {

	/** @return the meta's values, or null when the document or the meta is absent */
	List<String> getMeta(String uri, String meta) throws IOException;

	boolean hasDocument(String uri);

	/** @return the document, or null when it is absent */
	SDCView getDocument(String uri) throws IOException;
}
