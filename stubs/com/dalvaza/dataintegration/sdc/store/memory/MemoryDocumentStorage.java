// In-memory stand-in for the product's document storage backend, which this build cannot have.
package com.dalvaza.dataintegration.sdc.store.memory;

import com.dalvaza.dataintegration.sdc.store.DocumentStorageMethod;
import com.dalvaza.dataintegration.sdc.store.DocumentStoragePushSession;
import com.dalvaza.dataintegration.sdc.store.DocumentStorageReadSession;
import com.dalvaza.dataintegration.sdc.store.SDCView;
import com.dalvaza.dataintegration.sdc.store.serialization.DocumentDescriptionSerializer;
import com.dalvaza.dataintegration.sdc.store.serialization.SerializerFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Documents kept in memory as the bytes of the serializer that SerializerFactory builds, and an
 * attributes cache of the metas read back from those bytes, each by generation. A push session's changes make a new
 * generation of both at commit.
 */
public class MemoryDocumentStorage implements DocumentStorageMethod {
    private final Generations<Map<String, byte[]>> documents = new Generations<>(new HashMap<>());
    private final Generations<Map<String, Map<String, List<String>>>> attributes = new Generations<>(new HashMap<>());

    @Override
    public DocumentStoragePushSession startPushSession() {
        final List<Consumer<Map<String, byte[]>>> documentChanges = new ArrayList<>();
        final List<Consumer<Map<String, Map<String, List<String>>>>> attributeChanges = new ArrayList<>();
        return new DocumentStoragePushSession() {
            @Override
            public void addNewOrModifiedDocument(String uri, String[] types, SDCView data) throws IOException {
                final DocumentDescriptionSerializer serializer = SerializerFactory.build();
                final byte[] document = serializer.serializeDocument(data);
                final Map<String, List<String>> metas = serializer.deserializeDocument(uri, document).getMetas();
                documentChanges.add(stored -> stored.put(uri, document));
                attributeChanges.add(cache -> cache.put(uri, metas));
            }

            @Override
            public void addDeleteDocument(String uri) {
                documentChanges.add(stored -> stored.remove(uri));
                attributeChanges.add(cache -> cache.remove(uri));
            }

            @Override
            public void commit() {
                documents.commit(new HashMap<>(documents.latest()), documentChanges);
                attributes.commit(new HashMap<>(attributes.latest()), attributeChanges);
            }

            @Override
            public void rollback() {
                documentChanges.clear();
                attributeChanges.clear();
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
                final List<String> values = documentMetas == null ? null : documentMetas.get(meta);
                return values == null ? null : new ArrayList<>(values);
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
