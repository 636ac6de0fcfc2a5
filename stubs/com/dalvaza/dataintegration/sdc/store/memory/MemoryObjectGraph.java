// In-memory stand-in for the product's object graph backend, which this build cannot have.
package com.dalvaza.dataintegration.sdc.store.memory;

import com.dalvaza.dataintegration.sdc.store.Edge;
import com.dalvaza.dataintegration.sdc.store.EdgeType;
import com.dalvaza.dataintegration.sdc.store.ObjectGraph;
import com.dalvaza.dataintegration.sdc.store.ObjectGraphReader;
import com.dalvaza.dataintegration.sdc.store.ObjectGraphWriter;
import com.dalvaza.dataintegration.sdc.store.Vertex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Vertices with their type lineage (own type first) and labelled relations, kept in memory by
 * generation. A writer's changes make a new generation at commit.
 */
public class MemoryObjectGraph implements ObjectGraph {

    /** One committed state: vertices by URI, and relations as [from, label, to]. */
    private static class Graph {
        final TreeMap<String, List<String>> vertices = new TreeMap<>();
        final Set<List<String>> relations = new LinkedHashSet<>();

        Graph copy() {
            Graph copy = new Graph();
            copy.vertices.putAll(vertices);
            copy.relations.addAll(relations);
            return copy;
        }
    }

    private final Generations<Graph> generations = new Generations<>(new Graph());

    @Override
    public ObjectGraphWriter writer(boolean clearBefore) {
        final List<Consumer<Graph>> changes = new ArrayList<>();
        return new ObjectGraphWriter() {
            @Override
            public void put(String uri, String[] types) {
                final List<String> lineage = List.of(types);
                changes.add(graph -> graph.vertices.put(uri, lineage));
            }

            @Override
            public void put(String uriFrom, String relation, String uriTo) {
                changes.add(graph -> graph.relations.add(List.of(uriFrom, relation, uriTo)));
            }

            @Override
            public void delete(String uri) {
                changes.add(graph -> {
                    graph.vertices.remove(uri);
                    graph.relations.removeIf(r -> r.get(0).equals(uri) || r.get(2).equals(uri));
                });
            }

            @Override
            public void delete(String uriFrom, String relation, String uriTo) {
                changes.add(graph -> graph.relations.remove(List.of(uriFrom, relation, uriTo)));
            }

            @Override
            public void commit() {
                generations.commit(clearBefore ? new Graph() : generations.latest().copy(), changes);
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
    public ObjectGraphReader reader() {
        final Graph graph = generations.latest();
        return new ObjectGraphReader() {
            @Override
            public Vertex getVertex(String uri) {
                return graph.vertices.containsKey(uri) ? new MemoryVertex(graph, uri) : null;
            }

            @Override
            public Iterable<String> getVertexType(String uri) {
                return graph.vertices.get(uri);
            }

            @Override
            public Iterator<Vertex> getVerticesIterator() {
                return graph.vertices.keySet().stream().map(uri -> (Vertex) new MemoryVertex(graph, uri)).iterator();
            }

            @Override
            public Iterator<String> getVerticesURIIterator() {
                return graph.vertices.keySet().iterator();
            }

            @Override
            public Iterator<String> getNodesWithTypes(Set<String> type, int limit) {
                return scan(graph.vertices, limit, lineage -> !Collections.disjoint(lineage, type));
            }

            @Override
            public Iterator<String> getNodesWithTypes(Set<String> type, String startAt, int limit) {
                return scan(graph.vertices.tailMap(startAt, false), limit, lineage -> !Collections.disjoint(lineage, type));
            }

            @Override
            public Iterator<String> getNodesWithoutTypes(Set<String> notype, int limit) {
                return scan(graph.vertices, limit, lineage -> Collections.disjoint(lineage, notype));
            }

            @Override
            public Iterator<String> getNodesWithoutTypes(Set<String> notype, String startAt, int limit) {
                return scan(graph.vertices.tailMap(startAt, false), limit, lineage -> Collections.disjoint(lineage, notype));
            }

            @Override
            public boolean hasRelation(String uriFrom, String relation, String uriTo) {
                return graph.relations.contains(List.of(uriFrom, relation, uriTo));
            }

            @Override
            public void close() {
            }
        };
    }

    /** The URIs, among the first limit scanned, whose lineage passes the filter. */
    private static Iterator<String> scan(Map<String, List<String>> vertices, int limit, Predicate<List<String>> filter) {
        return vertices.entrySet().stream().limit(limit)
            .filter(vertex -> filter.test(vertex.getValue())).map(Map.Entry::getKey).iterator();
    }

    /** A vertex of one committed graph. */
    private static class MemoryVertex extends Vertex {
        private final Graph graph;
        private final String uri;

        MemoryVertex(Graph graph, String uri) {
            this.graph = graph;
            this.uri = uri;
        }

        @Override
        public String getURI() {
            return uri;
        }

        @Override
        public String getDocumentURI() {
            return uri;
        }

        @Override
        public String getType() {
            return graph.vertices.get(uri).get(0);
        }

        @Override
        public Iterable<String> getTypeHierarchy() {
            return graph.vertices.get(uri);
        }

        @Override
        public List<Edge> getSuccessors(Map<String, Vertex> nodeCache) {
            return edges(nodeCache, 0, 2, EdgeType.SUCCESSOR);
        }

        @Override
        public List<Edge> getPredecessors(Map<String, Vertex> nodeCache) {
            return edges(nodeCache, 2, 0, EdgeType.PREDECESSOR);
        }

        /** The relations whose end 'self' is this vertex, each to the vertex at its end 'other'. */
        private List<Edge> edges(Map<String, Vertex> nodeCache, int self, int other, EdgeType type) {
            final List<Edge> edges = new ArrayList<>();
            for (List<String> relation : graph.relations) {
                if (relation.get(self).equals(uri)) {
                    final Vertex vertex = nodeCache.computeIfAbsent(relation.get(other), end -> new MemoryVertex(graph, end));
                    edges.add(new Edge(relation.get(1), type, vertex));
                }
            }
            return edges;
        }
    }

    @Override
    public String getLatestObjectGraphGeneration() {
        return String.valueOf(generations.latestGeneration());
    }

    @Override
    public void rollback(String generation) {
        generations.rollback(Integer.parseInt(generation));
    }

    @Override
    public void compact(boolean optimize, String generation) {
        generations.compact(Integer.parseInt(generation));
    }

    @Override
    public void dispose() {
        generations.dispose(new Graph());
    }

    /** The characters of every URI, type and label that each generation holds. */
    @Override
    public long getDiskSpaceBytes() {
        long bytes = 0;
        for (Graph graph : generations.all()) {
            for (Map.Entry<String, List<String>> vertex : graph.vertices.entrySet()) {
                bytes += vertex.getKey().length() + String.join("", vertex.getValue()).length();
            }
            for (List<String> relation : graph.relations) {
                bytes += String.join("", relation).length();
            }
        }
        return bytes;
    }

    @Override
    public void close() {
    }
}
