/*
 * Session that stages vertex, document and relation changes until commit. Rollback drops what is
 * staged, and the store test's commit after a rollback writes nothing. The addNewDocument
 * overloads differ in what comes with the vertex: a document, nothing, or a source to fetch it
 * from.
 */
package com.dalvaza.dataintegration.sdc.store;

import java.io.Closeable;
import java.io.IOException;

/**
 * Writes documents and relations to a store; nothing is seen by readers before commit.
 */
public interface StorePushSession extends Closeable {

	void commit() throws IOException;

	void rollback() throws IOException;

	/** Adds the vertex with its type lineage, own type first, and its document. */
	void addNewDocument(String uri, String[] types, SDCView data) throws IOException;

	/** Adds the vertex only. */
	void addNewDocument(String uri, String... types) throws IOException;

	/** Adds the vertex and where its document can be fetched from. */
	void addNewDocument(String uri, String[] types, String source, String sourceUri) throws IOException;

	/**
	 * Single-type form, taking one type string instead of a lineage array.
	 */
	void addNewOrModifiedDocument(String uri, String type, SDCView data) throws IOException;

	void addNewOrModifiedDocument(String uri, String[] types, SDCView data) throws IOException;

	void addNewOrModifiedDocument(String uri, String[] types, String source, String sourceUri) throws IOException;

	void addDeleteDocument(String uri) throws IOException;

	void addNewRelation(String uriFrom, String relation, String uriTo) throws IOException;

	void addDeleteRelation(String uriFrom, String relation, String uriTo) throws IOException;

	/** @return a new empty document */
	SDCView newDoc();
}
