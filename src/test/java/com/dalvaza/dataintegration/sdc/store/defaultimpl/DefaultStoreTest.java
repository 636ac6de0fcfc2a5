/*
 * Integration tests of a store built by MemoryStoreBuilder in a fresh temporary folder. They cover
 * pushing and reading documents, vertices, types and relations, fetching source-backed documents,
 * rollback points and compaction, release of closed sessions, status-file errors and disc
 * statistics. Helpers build one-meta documents, push a single typed document per committed session
 * and list vertex URIs through a short-lived read session.
 */
package com.dalvaza.dataintegration.sdc.store.defaultimpl;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalvaza.dataintegration.sdc.store.CloseableStoreReadSession;
import com.dalvaza.dataintegration.sdc.store.SDCView;
import com.dalvaza.dataintegration.sdc.store.SDCViewImpl;
import com.dalvaza.dataintegration.sdc.store.Store;
import com.dalvaza.dataintegration.sdc.store.StoreConfig;
import com.dalvaza.dataintegration.sdc.store.StorePushSession;
import com.dalvaza.dataintegration.sdc.store.StoreStatistics;
import com.dalvaza.dataintegration.sdc.store.Vertex;
import com.dalvaza.dataintegration.sdc.store.memory.MemoryStoreBuilder;
import com.google.common.collect.ImmutableList;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DefaultStoreTest {
    /**
     * JUnit creates and deletes this folder for each test, so every test starts from an empty
     * store.
     */
    @TempDir
    Path folder;

    /**
     * Each call builds a new store instance over the same folder, which rollbackPoints uses to
     * check what was persisted.
     */
    private Store newStore() throws IOException {
        return new MemoryStoreBuilder().buildSDCStorage(new StoreConfig(folder.toString()));
    }

    /**
     * Builds a document with one meta holding one value; its URI stays unset.
     */
    private static SDCView doc(String meta, String value) {
        SDCView view = new SDCViewImpl();
        view.getMetas().put(meta, List.of(value));
        return view;
    }

    /**
     * Pushes and commits one document whose name meta is its own URI, in a session of its own.
     */
    private static void push(Store store, String uri, String... types) throws IOException {
        try (StorePushSession push = store.startPushSession()) {
            push.addNewDocument(uri, types, doc("name", uri));
            push.commit();
        }
    }

    private static List<String> uris(Store store) throws IOException {
        try (CloseableStoreReadSession read = store.startReadSession()) {
            // Copies the URIs into a list so the result is still usable after the session closes.
            return ImmutableList.copyOf(read.getVerticesURIIterator());
        }
    }

    @Test
    void pushAndRead() throws IOException {
        Store store = newStore();
        try (StorePushSession push = store.startPushSession()) {
            SDCView book = doc("title", "The Sea");
            book.getParts().put("body", new byte[] { 1, 2 });
            push.addNewDocument("book:1", new String[] { "book", "item" }, book);
            push.addNewDocument("book:2", "book", "item");
            // Pushed with a source and a source URI instead of a document.
            push.addNewDocument("author:1", new String[] { "author" }, "crm", "crm:7");
            push.addNewRelation("book:1", "writtenBy", "author:1");
            push.commit();
        }
        // The fetcher is set after the push and still serves the author, so fetching happens at
        // read time; it builds a document from the source and URI.
        store.withSourceFetcher((source, uri) -> {
            SDCView fetched = doc("origin", source + "/" + uri);
            fetched.getParts().put("body", new byte[] { 9 });
            return fetched;
        });
        try (CloseableStoreReadSession read = store.startReadSession()) {
            Vertex book = read.getVertex("book:1");
            assertEquals(List.of("book", "item"), ImmutableList.copyOf(book.getTypeHierarchy()));
            assertEquals("author:1", book.getSuccessors(new HashMap<>()).get(0).vertex.getURI());
            // getVertexType gives the vertex's own type, the first of the pushed lineage.
            assertEquals("book", read.getVertexType("book:2"));
            assertNull(read.getVertex("book:3"));
            // The source-backed author counts as a vertex, giving three.
            assertEquals(3, read.getVertices().size());

            assertEquals(List.of("book:1", "book:2"), ImmutableList.copyOf(read.getNodesWithTypes(Set.of("item"), 10)));
            // startAt is excluded, so starting at book:1 yields only book:2.
            assertEquals(List.of("book:2"), ImmutableList.copyOf(read.getNodesWithTypes(Set.of("item"), "book:1", 10)));
            // the limit counts the URIs scanned, not those returned
            assertEquals(List.of(), ImmutableList.copyOf(read.getNodesWithTypes(Set.of("item"), 1)));
            // URIs are scanned in URI order with author:1 first, which is why a limit of 1 found
            // nothing above and why only author:1 lacks item here.
            assertEquals(List.of("author:1"), ImmutableList.copyOf(read.getNodesWithoutTypes(Set.of("item"), 10)));
            assertEquals(List.of(), ImmutableList.copyOf(read.getNodesWithoutTypes(Set.of("item"), "author:1", 10)));

            assertTrue(read.hasRelation("book:1", "writtenBy", "author:1"));
            assertFalse(read.hasRelation("author:1", "writtenBy", "book:1"));

            assertEquals(List.of("The Sea"), read.getMeta("book:1", "title"));
            // A missing meta on an existing document gives an empty list.
            assertEquals(List.of(), read.getMeta("book:1", "missing"));
            assertTrue(read.hasDocument("book:1"));
            assertArrayEquals(new byte[] { 1, 2 }, read.getDocument("book:1").getParts().get("body"));

            // pushed with a source: fetched from it
            assertFalse(read.hasDocument("author:1"));
            // Both the document read and the meta read of the author go through the fetcher,
            // giving crm/crm:7.
            assertEquals(List.of("crm/crm:7"), read.getDocument("author:1").getMetas().get("origin"));
            assertEquals(List.of("crm/crm:7"), read.getMeta("author:1", "origin"));
        }

        try (StorePushSession push = store.startPushSession()) {
            push.addNewDocument("book:9", new String[] { "book" }, doc("name", "x"));
            // Rollback drops book:9, and the commit after it writes nothing, as the URI list below
            // shows.
            push.rollback();
            push.commit();
        }
        assertEquals(List.of("author:1", "book:1", "book:2"), uris(store));

        try (StorePushSession push = store.startPushSession()) {
            // Deleting the documents also removes their vertices and the relation between them.
            push.addDeleteDocument("book:1");
            push.addDeleteDocument("author:1");
            push.commit();
        }
        try (CloseableStoreReadSession read = store.startReadSession()) {
            assertEquals(List.of("book:2"), ImmutableList.copyOf(read.getVerticesURIIterator()));
            assertFalse(read.hasDocument("book:1"));
            assertNull(read.getDocument("author:1"));
            assertFalse(read.hasRelation("book:1", "writtenBy", "author:1"));
        }
    }

    @Test
    void rollbackPoints() throws Exception {
        Store store = newStore();
        push(store, "a:1", "a");
        long first = store.markRollbackablePoint();
        assertTrue(new File(folder.toFile(), "storage-status.xml").exists());
        // Marking again with no change in between returns the existing stamp.
        assertEquals(first, store.markRollbackablePoint(), "nothing changed: same point");
        // A second store over the same folder reads the stamp back, so points persist on disc.
        assertEquals(first, newStore().getLastSynchronizedStamp());

        Thread.sleep(2);
        push(store, "a:2", "a");
        long second = store.markRollbackablePoint();
        Thread.sleep(2);
        push(store, "a:3", "a");
        long third = store.markRollbackablePoint();
        assertEquals(third, store.getLastSynchronizedStamp());

        // Rolling back to second removes a:3 and forgets third, so rolling back to third
        // afterwards is refused.
        store.rollback(second);
        assertEquals(List.of("a:1", "a:2"), uris(store));
        assertEquals(second, store.getLastSynchronizedStamp());
        assertThrows(IllegalArgumentException.class, () -> store.rollback(third));

        // -1 compacts up to the newest point, second, and forgets first; second stays usable and
        // is still seen by a reopened store.
        store.compact(false, -1);
        assertThrows(IllegalArgumentException.class, () -> store.rollback(first));
        assertEquals(second, newStore().getLastSynchronizedStamp());
        store.rollback(second);
        assertEquals(List.of("a:1", "a:2"), uris(store));
    }

    @Test
    void closedSessionsAreReleased() throws Exception {
        Store store = newStore();
        StorePushSession push = store.startPushSession();
        push.close();
        CloseableStoreReadSession read = store.startReadSession();
        read.close();
        // Weak references show whether the store keeps closed sessions reachable; the locals are
        // cleared so that only the store could still hold them.
        WeakReference<Object> pushRef = new WeakReference<>(push);
        WeakReference<Object> readRef = new WeakReference<>(read);
        push = null;
        read = null;
        // Requests collection up to 50 times, 10 ms apart, and stops as soon as both sessions are
        // gone.
        for (int i = 0; i < 50 && (pushRef.get() != null || readRef.get() != null); i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertNull(pushRef.get(), "the store still holds a closed push session");
        assertNull(readRef.get(), "the store still holds a closed read session");

        CloseableStoreReadSession open = store.startReadSession();
        // A session still open when the store closes is closed with it, as isOpened shows for the
        // read session.
        store.startPushSession();
        store.close();
        assertFalse(open.isOpened());
    }

    @Test
    void compactAndStatusErrors() throws IOException {
        Store store = newStore();
        // With no rollback point, compacting to the newest point or to an unknown stamp is
        // rejected.
        assertThrows(IllegalArgumentException.class, () -> store.compact(false, -1));
        assertThrows(IllegalArgumentException.class, () -> store.compact(false, 42));

        // A malformed status file makes building a store over this folder fail with IOException.
        Files.write(folder.resolve("storage-status.xml"), "<not-closed".getBytes(StandardCharsets.UTF_8));
        assertThrows(IOException.class, this::newStore);
    }

    @Test
    void statisticsGrowWithPushes() throws IOException {
        Store store = newStore();
        StoreStatistics before = store.getStatistics();
        // Disc figures are read before the push so that growth in both backends can be compared.
        long graph = before.getObjectGraphDiscSpaceBytes();
        long storage = before.getDocumentStorageDiscSpaceBytes();
        push(store, "a:1", "a");
        StoreStatistics after = store.getStatistics();
        assertTrue(after.getObjectGraphDiscSpaceBytes() > graph);
        assertTrue(after.getDocumentStorageDiscSpaceBytes() > storage);
    }
}
