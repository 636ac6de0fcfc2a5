/*
 * Serves reads for one session from three backends: an object graph reader, a document storage
 * read session and a document source reader. Vertex, type and relation queries go straight to the
 * object graph. Documents and metadata come from document storage first. When a source fetcher is
 * set, the document source maps a URI to a source entry, and the fetcher loads that entry. Calling
 * close shuts all three backends and makes isOpened report false.
 */
package com.dalvaza.dataintegration.sdc.store.defaultimpl;

import com.dalvaza.dataintegration.sdc.store.CloseableStoreReadSession;
import com.dalvaza.dataintegration.sdc.store.DocumentStorageReadSession;
import com.dalvaza.dataintegration.sdc.store.ObjectGraphReader;
import com.dalvaza.dataintegration.sdc.store.SDCView;
import com.dalvaza.dataintegration.sdc.store.SDCViewImpl;
import com.dalvaza.dataintegration.sdc.store.SourceFetcher;
import com.dalvaza.dataintegration.sdc.store.Vertex;
import com.dalvaza.dataintegration.sdc.store.dih.DIHEntry;
import com.dalvaza.dataintegration.sdc.store.dih.DocumentSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.IteratorUtils;
import org.apache.log4j.Logger;

// Current Storage Reader linked to the DocumentSource
public class DefaultStorageReader implements CloseableStoreReadSession {
	public DefaultStorageReader(Logger logger, ObjectGraphReader objectGraph,
			DocumentStorageReadSession documentStorage,
			DocumentSource.DocumentSourceReader documentSource,
			SourceFetcher sourceFetcher) {
		this.logger = logger;
		this.objectGraph = objectGraph;
		this.documentStorage = documentStorage;
		this.documentSource = documentSource;
		this.sourceFetcher = sourceFetcher;
	}
	@Override
	public boolean isOpened() {
		return isOpened;
	}

	@Override
	public Vertex getVertex(String uri) {
		return objectGraph.getVertex(uri);
	}
	@Override
	public String getVertexType(String uri) {
		// Only the first type the object graph reports is returned. If that collection is empty,
		// next() throws NoSuchElementException.
		return objectGraph.getVertexType(uri).iterator().next();
	}

	@Override
	public  List<Vertex> getVertices() throws IOException {
		// The whole iterator is drained into one list, so every vertex sits in memory at once.
		return IteratorUtils.toList(objectGraph.getVerticesIterator());
	}
	@Override
	public Iterator<String> getVerticesURIIterator() throws IOException {
		return objectGraph.getVerticesURIIterator();
	}
	@Override
	public Iterator<String> getNodesWithTypes(final Set<String> type, int limit) throws IOException {
		return objectGraph.getNodesWithTypes(type, limit);
	}
	@Override
	public Iterator<String> getNodesWithTypes(final Set<String> type, String startAt, int limit) throws IOException {
		return objectGraph.getNodesWithTypes(type, startAt, limit);
	}
	@Override
	public Iterator<String> getNodesWithoutTypes(final Set<String> noType, int limit) throws IOException {
		return objectGraph.getNodesWithoutTypes(noType, limit);
	}
	@Override
	public Iterator<String> getNodesWithoutTypes(final Set<String> noType, String startAt, int limit) throws IOException {
		return objectGraph.getNodesWithoutTypes(noType, startAt, limit);
	}
	@Override
	public Iterator<Vertex> getVerticesIterator() throws IOException {
		return objectGraph.getVerticesIterator();
	}
	@Override
	public List<String> getMeta(String uri, String meta) throws IOException {
		// Stored metadata wins. The document is fetched from its source, and its meta map read,
		// only when storage returns null for this uri and meta.
		List<String> values = documentStorage.getMeta(uri, meta);
		if(values == null) {
			final SDCView doc = fetch(uri);
			if(doc != null) {
				values = doc.getMetas().get(meta);
			}
		}
		// A value missing from both storage and source becomes an empty list, so callers never
		// receive null here.
		if(values == null) {
			values = new ArrayList<>(0);
		}
		return values;
	}
	@Override
	public boolean hasDocument(String uri) {
		return documentStorage.hasDocument(uri);
	}
	@Override
	public SDCView getDocument(String uri) throws IOException {
		// With no stored document, the fetched view (possibly null) is returned. Otherwise the
		// stored view is returned with fetched parts written over same-keyed parts. For example,
		// stored parts {a, b} and fetched parts {b, c} give a from storage, and b and c from the
		// source.
		SDCView doc = documentStorage.getDocument(uri);
		if(doc == null) {
			return fetch(uri);
		} else {
			final SDCView fetched = fetch(uri);
			if(fetched != null) {
				// replace parts from storage with those from the source
				doc.getParts().putAll(fetched.getParts());
			}
			return doc;
		}
	}

	/**
	 * Returns null when there is no fetcher or the document source has no entry for the uri.
	 * Otherwise it hands the entry's source and its own uri to the fetcher, whose result may
	 * itself be null.
	 */
	private SDCView fetch(String uri)throws IOException {
		if(sourceFetcher == null)
			return null;
		else {
			DIHEntry dih = documentSource.get(uri);
			if(dih!=null) {
				return sourceFetcher.fetch(dih.source, dih.uri);
			} else {
				return null;
			}
		}
	}
	@Override
	public SDCView newDocument(String _uri) {
		// The view carries only its URI and is not written to any backend.
		return new SDCViewImpl().setURI(_uri);
	}

	private final ObjectGraphReader objectGraph;
	private final DocumentStorageReadSession documentStorage;

	@Override
	public void close() throws IOException {
		// Closing twice does nothing. Each backend's IOException is logged rather than thrown, so
		// the later backends are still closed when the object graph fails.
		if(isOpened) {

			try {
				objectGraph.close();
			} catch(IOException e) {
				logger.error("While closing object graph reader: "+e, e);
			}

			try {
				documentStorage.close();
			} catch(IOException e) {
				logger.error("While closing document storage reader: "+e, e);
			}

			try {
				documentSource.close();
			} catch(IOException e) {
				logger.error("While closing document source reader: "+e, e);
			}

			// The flag is cleared after all three attempts, even if some failed.
			isOpened = false;
		}
	}
	@Override
	public boolean hasRelation(String from, String relation, String to) throws IOException {
		return objectGraph.hasRelation(from, relation, to);
	}

	/**
	 * Starts true at construction, and only close sets it to false.
	 */
	private boolean isOpened = true;
	private final Logger logger;
	/**
	 * May be null. In that case fetch returns null and documents and metadata come from document
	 * storage alone.
	 */
	private final SourceFetcher sourceFetcher;
	private final DocumentSource.DocumentSourceReader documentSource;
}
