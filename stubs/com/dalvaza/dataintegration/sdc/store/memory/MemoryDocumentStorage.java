// In-memory stand-in for the product's document storage backend, which this build cannot have.
package com.dalvaza.dataintegration.sdc.store.memory;

import com.dalvaza.dataintegration.sdc.store.DocumentStorageMethod;
import com.dalvaza.dataintegration.sdc.store.DocumentStoragePushSession;
import com.dalvaza.dataintegration.sdc.store.DocumentStorageReadSession;
import com.dalvaza.dataintegration.sdc.store.SDCView;
import com.dalvaza.dataintegration.sdc.store.serialization.SerializerFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Documents kept in memory as the bytes of the serializer that SerializerFactory builds, and an
 * attributes cache of their metas, each by generation. A push session's changes make a new
 * generation of both at commit.
 */
public class MemoryDocumentStorage implements DocumentStorageMethod {
    private final Generations<Map<String, byte[]>> documents = new Generations<>(new HashMap<>());
    private final Generations<Map<String, Map<String, List<String>>>> attributes = new Generations<>(new HashMap<>());

    @Override
    public DocumentStoragePushSession startPushSession() {
        final Map<String, byte[]> addedDocuments = new HashMap<>();
        final Map<String, Map<String, List<String>>> addedAttributes = new HashMap<>();
        final Set<String> deleted = new HashSet<>();
        return new DocumentStoragePushSession() {
            @Override
            public void addNewOrModifiedDocument(String uri, String[] types, SDCView data) throws IOException {
                addedDocuments.put(uri, SerializerFactory.build().serializeDocument(data));
                addedAttributes.put(uri, data.getMetas());
                deleted.remove(uri);
            }

            @Override
            public void addDeleteDocument(String uri) {
                addedDocuments.remove(uri);
                addedAttributes.remove(uri);
                deleted.add(uri);
            }

            @Override
            public void commit() {
                documents.commit(apply(documents.latest(), addedDocuments));
                attributes.commit(apply(attributes.latest(), addedAttributes));
                rollback();
            }

            private <T> Map<String, T> apply(Map<String, T> latest, Map<String, T> added) {
                final Map<String, T> next = new HashMap<>(latest);
                next.keySet().removeAll(deleted);
                next.putAll(added);
                return next;
            }

            @Override
            public void rollback() {
                addedDocuments.clear();
                addedAttributes.clear();
                deleted.clear();
            }

            @Override
            public void close() {
            }
        };
    }

    @Override
    public DocumentStorageReadSession startReadSession() {
        final Map<String, byte[]> stored = documents.latest();
        final Map<String, Map<String, List<String>>> metas = attributes.latest();
        return new DocumentStorageReadSession() {
            @Override
            public List<String> getMeta(String uri, String meta) {
                final Map<String, List<String>> documentMetas = metas.get(uri);
                return documentMetas == null ? null : documentMetas.get(meta);
            }

            @Override
            public boolean hasDocument(String uri) {
                return stored.containsKey(uri);
            }

            @Override
            public SDCView getDocument(String uri) throws IOException {
                final byte[] data = stored.get(uri);
                return data == null ? null : SerializerFactory.build().deserializeDocument(uri, data);
            }

            @Override
            public void close() {
            }
        };
    }

    @Override
    public int getLatestDocumentStorageGeneration() {
        return documents.latestGeneration();
    }

    @Override
    public int getLatestAttributesCacheGeneration() {
        return attributes.latestGeneration();
    }

    @Override
    public void rollback(int documentStorageGeneration, int attributesCacheGeneration) {
        documents.rollback(documentStorageGeneration);
        attributes.rollback(attributesCacheGeneration);
    }

    @Override
    public void compact(boolean optimize, int documentStorageGeneration, int attributesCacheGeneration) {
        documents.compact(documentStorageGeneration);
        attributes.compact(attributesCacheGeneration);
    }

    @Override
    public void dispose() {
        documents.dispose(new HashMap<>());
        attributes.dispose(new HashMap<>());
    }

    /** The bytes of the documents that each generation holds. */
    @Override
    public long getDiscSpaceBytes() {
        long bytes = 0;
        for (Map<String, byte[]> generation : documents.all()) {
            for (byte[] data : generation.values()) {
                bytes += data.length;
            }
        }
        return bytes;
    }

    @Override
    public void close() {
    }
}
