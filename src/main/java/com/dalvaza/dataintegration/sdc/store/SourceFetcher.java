package com.dalvaza.dataintegration.sdc.store;

import java.io.IOException;

/**
 * Fetches a document from the source it was pushed from, for documents stored by reference.
 */
public interface SourceFetcher {
	/**
	 * @return the document, or null when the source has none
	 */
	SDCView fetch(String source, String uri) throws IOException;
}
