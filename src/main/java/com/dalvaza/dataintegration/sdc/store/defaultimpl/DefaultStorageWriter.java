/*
 * Routes each write by what comes with it. Types always reach the object graph through put. A view
 * also goes to document storage. A source name and source URI also go to the document source, for
 * later fetching. Relations touch only the object graph, while deleting a document touches all
 * three backends.
 */
package com.dalvaza.dataintegration.sdc.store.defaultimpl;

import com.dalvaza.dataintegration.sdc.store.DocumentStoragePushSession;
import com.dalvaza.dataintegration.sdc.store.ObjectGraphWriter;
import com.dalvaza.dataintegration.sdc.store.SDCView;
import com.dalvaza.dataintegration.sdc.store.SDCViewImpl;
import com.dalvaza.dataintegration.sdc.store.StorePushSession;
import com.dalvaza.dataintegration.sdc.store.dih.DocumentSource;
import com.google.common.base.Preconditions;

import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * Fans each operation out to the object graph, document storage and document source. Calls run in
 * a fixed order and an exception stops the rest, so a failure in commit or rollback leaves the
 * later backends untouched. Close reaches all three even when one of them fails.
 */
public class DefaultStorageWriter implements StorePushSession {
	public DefaultStorageWriter(Logger logger, ObjectGraphWriter objectGraph,
			DocumentStoragePushSession documentStorage,
			DocumentSource.DocumentSourceWriter documentSource) {
		this.logger = logger;
		this.objectGraph = objectGraph;
		this.documentStorage = documentStorage;
		this.documentSource = documentSource;
	}

	@Override
	public void commit() throws IOException {
		objectGraph.commit();
		documentStorage.commit();
		documentSource.commit();
	}

	@Override
	public void rollback() throws IOException {
		objectGraph.rollback();
		documentStorage.rollback();
		documentSource.rollback();
	}

	@Override
	public void addNewDocument(String uri, String[] types, SDCView data)
			throws IOException {
		// A null types array fails here with NullPointerException, before any backend is written.
		Preconditions.checkNotNull(types);
		// The graph entry is written before the view. If the graph put throws, document storage
		// receives nothing.
		addNewDocument(uri, types);
		documentStorage.addNewOrModifiedDocument(uri, types, data);
	}

	@Override
	public void addNewOrModifiedDocument(String uri, String type, SDCView data)
			throws IOException {
		Preconditions.checkNotNull(type);
		// Wraps the single type in a one-element array, so it takes the same path as the array
		// form.
		addNewDocument(uri, new String[] { type }, data);
	}

	@Override
	public void addNewDocument(String uri, String... types) throws IOException {
		// Only the object graph is written, so no view or source is recorded for the uri.
		objectGraph.put(uri, types);
	}

	@Override
	public void addNewDocument(String uri, String[] types, String source, String sourceUri)
			throws IOException {
		addNewDocument(uri, types);
		// Records where the content lives instead of storing it. A reader later looks the uri up
		// in the document source and passes that entry to its source fetcher.
		documentSource.put(uri, source, sourceUri);
	}

	@Override
	public void addNewOrModifiedDocument(String uri, String[] types, SDCView data)
			throws IOException {
		addNewDocument(uri, types);
		documentStorage.addNewOrModifiedDocument(uri, types, data);
	}

	@Override
	public void addNewOrModifiedDocument(String uri, String[] types, String source, String sourceUri)
			throws IOException {
		// Same effect as the new-document form with a source: a graph put, then the source
		// mapping.
		addNewDocument(uri, types);
		documentSource.put(uri, source, sourceUri);
	}

	@Override
	public void addDeleteDocument(String uri) throws IOException {
		// The document is removed from all three backends in order. An exception from one leaves
		// the later backends unchanged.
		objectGraph.delete(uri);
		documentStorage.addDeleteDocument(uri);
		documentSource.delete(uri);
	}

	@Override
	public void addNewRelation(String uriFrom, String relation, String uriTo)
			throws IOException {
		// The relation lives only in the object graph. Document storage and source are not
		// touched.
		objectGraph.put(uriFrom, relation, uriTo);
	}

	@Override
	public void addDeleteRelation(String uriFrom, String relation, String uriTo)
			throws IOException {
		objectGraph.delete(uriFrom, relation, uriTo);
	}

	@Override
	public void close() throws IOException {
		// Each finally runs the next close even when an earlier one throws. If several throw, the
		// last exception replaces the earlier ones and reaches the caller.
		try {
			objectGraph.close();
		} finally {
			try {
				documentStorage.close();
			} finally {
				documentSource.close();
			}
		}
	}
	@Override
	public SDCView newDoc() {
		// The view has no URI and is stored nowhere until passed to an add method.
		return new SDCViewImpl();
	}

	private final Logger logger;
	private final ObjectGraphWriter objectGraph;
	private final DocumentStoragePushSession documentStorage;
	private final DocumentSource.DocumentSourceWriter documentSource;

}
