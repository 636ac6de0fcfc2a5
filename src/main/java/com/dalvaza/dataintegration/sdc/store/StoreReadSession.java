package com.dalvaza.dataintegration.sdc.store;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Read access to a store: vertices, their types and relations come from the object graph, and
 * metadata and documents from document storage. getVertices builds the whole list in memory, while
 * the iterator methods return results one at a time. In the type filters, limit caps how many
 * elements are scanned, not how many are returned. startAt is exclusive, so the last URI of one
 * page can be passed to get the next page. getVertex returns null for an unknown URI, and
 * newDocument only builds an empty view for the URI without storing anything.
 */
public interface StoreReadSession {

	/**
	 * Check whether the read session is opened or not
	 * @return whether the read session is opened or not
	 */
	boolean isOpened();

	/**
	 * Retrieve a vertex
	 *
	 * @param uri the name of the vertex to retrieve
	 * @return the {@link Vertex} object or null if it has not been found
	 */
	Vertex getVertex(String uri);

	/**
	 * Get the type of a node
	 * @param uri Identifier of a node
	 * @return The node type
	 */
	String getVertexType(String uri);

	/**
	 * As it may consume a large amount of memory, prefer getVerticesIterator.
	 *
	 * @return List of vertices stored in the content base
	 */
	List<Vertex> getVertices() throws IOException ;

	/**
	 * @return an iterator over the uris of the vertices
	 * @throws IOException
	 */
	Iterator<String> getVerticesURIIterator() throws IOException;

	/**
	 * @return an iterator over vertices objects
	 * @throws IOException
	 */
	Iterator<Vertex> getVerticesIterator() throws IOException ;

	/**
	 * @param type
	 * 		a set of document type to filter on
	 * @param limit the max number of elements to scan
	 * @return all the uris for the documents with a given type or sub-type
	 * @throws IOException
	 */
	Iterator<String> getNodesWithTypes(final Set<String> type, int limit) throws IOException;

	/**
	 * @param startAt
	 * 		the 'uri' at which the iterator should start (exclusive)
	 * @param type
	 * 		a set of document type to filter on
	 * @param limit the max number of elements to scan
	 * @return all the uris for the documents with a given type or sub-type starting at a given point
	 * @throws IOException
	 */
	Iterator<String> getNodesWithTypes(final Set<String> type, String startAt, int limit)
		throws IOException;

	/**
	 * @param notype
	 * 		a set of document type to filter out
	 * @param limit the max number of elements to scan
	 * @return all the uris for the documents that do not have any of the given type
	 * @throws IOException
	 */
	Iterator<String> getNodesWithoutTypes(final Set<String> notype, int limit) throws IOException;

	/**
	 * @param startAt
	 * 		the 'uri' at which the iterator should start (exclusive)
	 * @param notype
	 * 		a set of document type to filter out
	 * @param limit the max number of elements to scan
	 * @return all the uris for the documents that do not have any of the given type
	 * @throws IOException
	 */
	Iterator<String> getNodesWithoutTypes(final Set<String> notype, String startAt, int limit)
		throws IOException;

	/**
	 * @param uriFrom the startpoint of the relation
	 * @param relation the name of the relation
	 * @param uriTo the target of the relation
	 * @return whether or not there is a matching relation
	 * @throws IOException
	 */
	public boolean hasRelation(String uriFrom, String relation, String uriTo) throws IOException;

	/**
	 * Retrieve all the value of a particular metadata for a given document
	 *
	 * @param uri
	 * @param meta
	 * @return all matching meta values
	 * @throws IOException
	 */
	List<String> getMeta(String uri, String meta) throws IOException;

	/**
	 * Check whether or not the given document can be found
	 * in the document storage.
	 *
	 * @param uri
	 * 		the uri of the document to check existence for
	 * @return whether the document exists
	 */
	boolean hasDocument(String uri);

	/**
	 * Retrieve a document
	 *
	 * @param uri uri of the document to retrieve
	 * @return the {@link SDCView}
	 * @throws IOException
	 */
	SDCView getDocument(String uri) throws IOException;

	/**
	 * Create a new document view 
	 * @return An empty {@link SDCView} with the given URI
	 */
	SDCView newDocument(String uri);

}
