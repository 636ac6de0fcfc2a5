/*
 * Builds a store with MemoryStoreBuilder in the folder named by the first argument and commits one
 * push session holding two documents and a relation. It then marks a rollback point and opens a
 * read session that prints every vertex with its type lineage and outgoing edges, followed by the
 * book's metas. The push session is committed and closed before the point is marked, so the point
 * covers the pushed data.
 */
package com.dalvaza.dataintegration.sdc.examples;

import com.dalvaza.dataintegration.sdc.store.CloseableStoreReadSession;
import com.dalvaza.dataintegration.sdc.store.Edge;
import com.dalvaza.dataintegration.sdc.store.SDCView;
import com.dalvaza.dataintegration.sdc.store.Store;
import com.dalvaza.dataintegration.sdc.store.StoreConfig;
import com.dalvaza.dataintegration.sdc.store.StorePushSession;
import com.dalvaza.dataintegration.sdc.store.Vertex;
import com.dalvaza.dataintegration.sdc.store.memory.MemoryStoreBuilder;

import java.util.HashMap;
import java.util.List;

/**
 * Pushes two typed documents and a relation into a store kept in the folder given as argument,
 * marks a rollback point, then reads everything back.
 */
public class StoreExample {
    public static void main(String[] args) throws Exception {
        // With no argument, args[0] throws ArrayIndexOutOfBoundsException before any store is
        // built.
        try (Store store = new MemoryStoreBuilder().buildSDCStorage(new StoreConfig(args[0]))) {
            try (StorePushSession push = store.startPushSession()) {
                SDCView book = push.newDoc();
                book.getMetas().put("title", List.of("The Sea"));
                // The type array lists the vertex's own type first, so this vertex is a book, then
                // an item.
                push.addNewDocument("book:1", new String[] { "book", "item" }, book);
                // The author gets the empty document that newDoc returns, with no metas.
                push.addNewDocument("author:1", new String[] { "author", "person" }, push.newDoc());
                push.addNewRelation("book:1", "writtenBy", "author:1");
                push.commit();
            }
            long stamp = store.markRollbackablePoint();

            try (CloseableStoreReadSession read = store.startReadSession()) {
                for (Vertex vertex : read.getVertices()) {
                    System.out.println(vertex + " types " + vertex.getTypeHierarchy());
                    for (Edge edge : vertex.getSuccessors(new HashMap<>())) {
                        System.out.println("  " + edge.label + " -> " + edge.vertex);
                    }
                }
                System.out.println("book:1 metas: " + read.getDocument("book:1").getMetas());
            }
            // Both stamps printed here are the one just marked, since no later point is marked.
            System.out.println("rollback point stamp: " + stamp + ", last: " + store.getLastSynchronizedStamp());
        }
    }
}
