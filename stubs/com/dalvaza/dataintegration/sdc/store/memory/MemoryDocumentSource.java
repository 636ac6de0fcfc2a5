// In-memory stand-in for the product's document source backend, which this build cannot have.
package com.dalvaza.dataintegration.sdc.store.memory;

import com.dalvaza.dataintegration.sdc.store.dih.DIHEntry;
import com.dalvaza.dataintegration.sdc.store.dih.DocumentSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Where each document stored by reference can be fetched from: its source and its URI there,
 * kept in memory by generation. A writer's changes make a new generation at commit.
 */
public class MemoryDocumentSource implements DocumentSource {
    private final Generations<Map<String, DIHEntry>> generations = new Generations<>(new HashMap<>());

    @Override
    public DocumentSourceReader reader() {
        final Map<String, DIHEntry> entries = generations.latest();
        return new DocumentSourceReader() {
            @Override
            public DIHEntry get(String uri) {
                return entries.get(uri);
            }

            @Override
            public void close() {
            }
        };
    }

    /**
     * @param clearBefore start from no entry, as the store asks
     */
    @Override
    public DocumentSourceWriter writer(boolean clearBefore) {
        final List<Consumer<Map<String, DIHEntry>>> changes = new ArrayList<>();
        return new DocumentSourceWriter() {
            @Override
            public void put(String uri, String source, String sourceUri) {
                final DIHEntry entry = new DIHEntry();
                entry.source = source;
                entry.uri = sourceUri;
                changes.add(entries -> entries.put(uri, entry));
            }

            @Override
            public void delete(String uri) {
                changes.add(entries -> entries.remove(uri));
            }

            @Override
            public void commit() {
                generations.commit(clearBefore ? new HashMap<>() : new HashMap<>(generations.latest()), changes);
            }

            @Override
            public void rollback() {
                changes.clear();
            }

            @Override
            public void close() {
            }
        };
    }

    @Override
    public int getLatestGeneration() {
        return generations.latestGeneration();
    }

    @Override
    public void rollback(int generation) {
        generations.rollback(generation);
    }

    @Override
    public void compact(boolean blocking, int generation) {
        generations.compact(generation);
    }

    @Override
    public void dispose() {
        generations.dispose(new HashMap<>());
    }

    @Override
    public void close() {
    }
}
