/*
 * Tests the evaluator layer with the small compilers and evaluators below. It covers how
 * CompositeEvaluatorCompiler hands sources to compilers, how CachedEvaluatorCompiler reuses
 * results, and how evaluators built from one compiled result choose, order, chain and close the
 * evaluators inside it. Each test evaluator records its id in the shared calls list when it runs
 * or closes. Aggregation evaluators also pass a growing "trail" meta along, so assertions can read
 * which evaluators ran and in what order their documents were chained. Aggregation runs against a
 * vertex of an in-memory store kept under a temporary folder.
 */
package com.dalvaza.sdc.evaluator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalvaza.dataintegration.sdc.aggregation.AggregatedDocumentHandler;
import com.dalvaza.dataintegration.sdc.aggregation.path.GraphPath;
import com.dalvaza.dataintegration.sdc.aggregation.path.PathElement;
import com.dalvaza.dataintegration.sdc.store.CloseableStoreReadSession;
import com.dalvaza.dataintegration.sdc.store.EdgeType;
import com.dalvaza.dataintegration.sdc.store.SDCView;
import com.dalvaza.dataintegration.sdc.store.SDCViewImpl;
import com.dalvaza.dataintegration.sdc.store.Store;
import com.dalvaza.dataintegration.sdc.store.StoreConfig;
import com.dalvaza.dataintegration.sdc.store.StorePushSession;
import com.dalvaza.dataintegration.sdc.store.Vertex;
import com.dalvaza.dataintegration.sdc.store.memory.MemoryStoreBuilder;
import com.google.common.collect.Iterables;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The library's caller hands in compilers and evaluators: the smallest ones are written here. A
 * source body "id:type1,type2" compiles to evaluators with that id and those types.
 */
class EvaluatorTest {
    private static final Logger LOGGER = Logger.getLogger(EvaluatorTest.class);

    /**
     * Every evaluator built by TestCompiled appends here: its id on each aggregation, "id on uri"
     * on each transformation and "close id" on close. JUnit makes a new test instance per test
     * method by default, so each test starts with this list empty.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * JUnit creates a temporary directory here for each test, and the memory store is configured
     * with its path.
     */
    @TempDir
    Path folder;

    /**
     * A path that carries only its expression and has no elements. As a record, two TestPaths are
     * equal when their expressions are, which is what the graphPaths assertion relies on.
     */
    record TestPath(String expression) implements GraphPath {
        public GraphPath getReversedPath() { return this; }
        public boolean involveEdgeType(EdgeType type, int index) { return false; }
        public boolean isAtEnd(int i) { return true; }
        public String getExpression() { return expression; }
        public PathElement get(int i) { return null; }
        public int size() { return 0; }
    }

    /**
     * Compiles any source whose MIME type is in its list and counts the calls to compile, so tests
     * can see how often an outer compiler delegates to it.
     */
    class TestCompiler implements EvaluatorCompiler {
        final List<String> mimeTypes;
        int compilations;

        TestCompiler(String... mimeTypes) {
            this.mimeTypes = List.of(mimeTypes);
        }

        @Override
        public Iterable<EvaluatorCompiled> compile(Iterable<EvaluatorSource> sources) {
            compilations++;
            List<EvaluatorCompiled> compiled = new ArrayList<>();
            for (EvaluatorSource source : sources) {
                // The -1 limit keeps a trailing empty string, so "u:" splits into "u" and "" and
                // gives an evaluator with no types. With the default limit, "u:" would give one
                // element and idAndTypes[1] would throw; a body with no colon throws here as well.
                String[] idAndTypes = source.body().split(":", -1);
                compiled.add(new TestCompiled(idAndTypes[0],
                    idAndTypes[1].isEmpty() ? List.of() : List.of(idAndTypes[1].split(","))));
            }
            return compiled;
        }

        @Override
        public boolean supports(EvaluatorSource source) {
            return mimeTypes.contains(source.mimeType());
        }
    }

    /**
     * A compiled result holding one evaluator. Its single graph path carries the id, so a
     * composite's paths show which sources it holds and in what order.
     */
    class TestCompiled implements EvaluatorCompiled {
        final String id;
        final List<String> types;

        TestCompiled(String id, List<String> types) {
            this.id = id;
            this.types = types;
        }

        public String id() { return id; }
        public List<GraphPath> graphPaths() { return List.of(new TestPath(id)); }

        /** Appends its id to the "trail" meta of the document aggregated so far; "stop" gives none. */
        public AggregationEvaluator buildAggregationEvaluator(AggregationEvaluatorContext context) {
            return new AggregationEvaluator() {
                public String id() { return id; }
                public List<String> getTypes() { return types; }
                public AggregationEvaluatorOutput eval(Vertex vertex, SDCView view, Logger logger) { return eval(vertex, view, logger, true); }
                public AggregationEvaluatorOutput eval(Vertex vertex, Logger logger) { return eval(vertex, null, logger, true); }
                public AggregationEvaluatorOutput eval(Vertex vertex, Logger logger, boolean typed) { return eval(vertex, null, logger, typed); }
                public AggregationEvaluatorOutput eval(Vertex vertex, SDCView view, Logger logger, boolean typed) {
                    calls.add(id);
                    AggregationEvaluatorOutput output = new AggregationEvaluatorOutput();
                    // An evaluator with id "stop" still records its call but leaves the aggregated
                    // document unset.
                    if (!id.equals("stop")) {
                        SDCViewImpl next = new SDCViewImpl().setURI(vertex.getURI());
                        // A null view starts an empty trail. Otherwise the trail of the document
                        // handed in is copied, not changed in place, and this id is appended, so
                        // "b" after "u" gives [u, b].
                        List<String> trail = new ArrayList<>(view == null ? List.of() : view.getMetas().get("trail"));
                        trail.add(id);
                        next.getMetas().put("trail", trail);
                        output.setAggregatedDocument(new AggregationEvaluatorOutput.Document(vertex.getType(), next));
                    }
                    return output;
                }
                public void close() { calls.add("close " + id); }
            };
        }

        /** Creates a document named after its id and gives it as the transformed document. */
        public <T extends SDCView> TransformationEvaluator<T> buildTransformationEvaluator(
            TransformationEvaluatorContext context, DocumentFactory<T> factory) {
            return new TransformationEvaluator<T>() {
                public String id() { return id; }
                public List<String> getTypes() { return types; }
                public TransformationEvaluatorOutput<T> eval(T view, Logger logger) { return eval(view, logger, true); }
                public TransformationEvaluatorOutput<T> eval(T view, Logger logger, boolean typed) {
                    calls.add(id + " on " + view.getURI());
                    TransformationEvaluatorOutput<T> output = new TransformationEvaluatorOutput<>();
                    T created = factory.createDocument(id, "text/plain");
                    output.addCreatedDocument(created);
                    output.setTransformedDocument(created);
                    return output;
                }
            };
        }
    }

    /**
     * Wraps each body as a DSL source, which TestCompiler("text/x-sdc") accepts.
     */
    private static List<EvaluatorSource> dsl(String... bodies) {
        List<EvaluatorSource> sources = new ArrayList<>();
        for (String body : bodies) {
            sources.add(EvaluatorSource.forDSL(body));
        }
        return sources;
    }

    @Test
    void compositeCompilerSendsEachSourceToTheFirstCompilerSupportingIt() throws Exception {
        TestCompiler dslAndJava = new TestCompiler("text/x-sdc", "text/x-java");
        TestCompiler javaAndGroovy = new TestCompiler("text/x-java", "text/x-groovy");
        CompositeEvaluatorCompiler compiler = CompositeEvaluatorCompiler.create(dslAndJava, javaAndGroovy);

        // Groovy is supported only by javaAndGroovy, while Java is supported by both and so goes
        // to dslAndJava, listed first. The expected paths j, d, g show the composite yielding one
        // compiled result: dslAndJava's sources first, in input order, then javaAndGroovy's. Each
        // inner compiler is called once with its whole share.
        Iterable<EvaluatorCompiled> compiled = compiler.compile(List.of(
            EvaluatorSource.forGroovy("g:"), EvaluatorSource.forJava("j:"), EvaluatorSource.forDSL("d:")));
        assertEquals(List.of(new TestPath("j"), new TestPath("d"), new TestPath("g")),
            Iterables.getOnlyElement(compiled).graphPaths());
        assertEquals(1, dslAndJava.compilations);
        assertEquals(1, javaAndGroovy.compilations);

        // A source that no compiler supports makes compile throw, with the MIME type at the end of
        // the message.
        RuntimeException e = assertThrows(RuntimeException.class,
            () -> compiler.compile(List.of(new EvaluatorSource("text/x-python", "p:"))));
        assertTrue(e.getMessage().endsWith("text/x-python"), e.getMessage());
    }

    @Test
    void cachedCompilerCompilesEqualSourcesOnce() throws Exception {
        TestCompiler inner = new TestCompiler("text/x-sdc");
        CachedEvaluatorCompiler compiler = new CachedEvaluatorCompiler(inner);
        Iterable<EvaluatorCompiled> first = compiler.compile(dsl("a:"));
        // The second body differs only by surrounding whitespace, yet the very same Iterable comes
        // back and the inner compiler is not called again. The body "b:" is a new key and does
        // compile.
        assertSame(first, compiler.compile(dsl("  a:\n")));
        assertEquals(1, inner.compilations);
        compiler.compile(dsl("b:"));
        assertEquals(2, inner.compilations);
    }

    /**
     * The composite gives exactly one compiled result for all the bodies, whatever their number,
     * so getOnlyElement holds.
     */
    private EvaluatorCompiled compileDSL(String... bodies) throws Exception {
        return Iterables.getOnlyElement(CompositeEvaluatorCompiler.create(new TestCompiler("text/x-sdc")).compile(dsl(bodies)));
    }

    @Test
    void aggregateRunsTheEvaluatorsOfTheVertexTypes() throws Exception {
        Store store = new MemoryStoreBuilder().buildSDCStorage(new StoreConfig(folder.toString()));
        try (StorePushSession push = store.startPushSession()) {
            // book:1 gets the types book and item, and the push is committed before the read
            // session that reads it back is opened.
            push.addNewDocument("book:1", "book", "item");
            push.commit();
        }
        try (CloseableStoreReadSession read = store.startReadSession()) {
            Vertex book = read.getVertex("book:1");
            AggregationEvaluatorContext context = new AggregationEvaluatorContext(read);
            AggregationEvaluator evaluator = compileDSL("i:item", "b:book", "u:", "d:dvd").buildAggregationEvaluator(context);

            // Typed evaluation skips d, whose dvd type book:1 lacks. The trail u, b, i is the
            // expected order: u with no types first, then book's b, then item's i, although the
            // source order is i, b, u. Each evaluator receives the document the one before it
            // made.
            AggregationEvaluatorOutput typed = evaluator.eval(book, LOGGER);
            assertEquals("book", typed.getAggregatedDocument().getType());
            assertEquals(List.of("u", "b", "i"), typed.getAggregatedDocument().getDescription().getMetas().get("trail"));

            // With typed set to false, every evaluator runs in source order, d included.
            AggregationEvaluatorOutput all = evaluator.eval(book, LOGGER, false);
            assertEquals(List.of("i", "b", "u", "d"), all.getAggregatedDocument().getDescription().getMetas().get("trail"));

            calls.clear();
            // Closing the built evaluator closes each inner one in source order.
            evaluator.close();
            assertEquals(List.of("close i", "close b", "close u", "close d"), calls);

            calls.clear();
            AggregationEvaluator stopping = compileDSL("b:book", "stop:book", "i:item").buildAggregationEvaluator(context);
            // b runs, then stop returns no document. Evaluation ends there, so i, which also
            // matches book:1, never runs, and the output has no aggregated document.
            assertNull(stopping.eval(book, LOGGER).getAggregatedDocument());
            assertEquals(List.of("b", "stop"), calls);
        }
    }

    @Test
    void outputPushesCreatedAndDeletedDocumentsThenTheAggregatedOne() throws Exception {
        AggregationEvaluatorOutput output = new AggregationEvaluatorOutput();
        SDCViewImpl deleted = new SDCViewImpl().setURI("old:1");
        // The original_source directive of a deleted document becomes the type argument of the
        // handler's delete.
        deleted.getDirectives().put("original_source", List.of("crm"));
        output.setAggregatedDocument(new AggregationEvaluatorOutput.Document("book", new SDCViewImpl().setURI("book:1")));
        output.createDocument(new AggregationEvaluatorOutput.Document("index", new SDCViewImpl().setURI("new:1")));
        output.deleteDocument(new AggregationEvaluatorOutput.Document("index", deleted));

        List<String> events = new ArrayList<>();
        output.push(new AggregatedDocumentHandler() {
            public void preEvaluationHook() {}
            public void push(String name, SDCView view) { events.add("push " + name + " " + view.getURI()); }
            public void delete(String type, String name, String aggregatorName) { events.add("delete " + type + " " + name + " " + aggregatorName); }
            public long postEvaluationHook() { return -1; }
            public void aggregatorError(String aggregatorName, Throwable throwable) {}
        });
        // Created documents are pushed first, each under its Document type as name. Deletes follow
        // as (original_source, URI, Document type), and the aggregated document comes last.
        assertEquals(List.of("push index new:1", "delete crm old:1 index", "push book book:1"), events);
    }

    @Test
    void transformRunsTheEvaluatorsOfTheViewTypes() throws Exception {
        // Uses the source argument as the URI, so each created document is named after the id of
        // the evaluator that created it.
        DocumentFactory<SDCViewImpl> factory = (source, mimetype) -> new SDCViewImpl().setURI(source);
        SDCViewImpl view = new SDCViewImpl().setURI("book:1");
        view.getDirectives().put("SDC:TYPE", List.of("book"));

        TransformationEvaluatorOutput<SDCViewImpl> output = compileDSL("b:book", "d:dvd", "u:")
            .buildTransformationEvaluator(new TransformationEvaluatorContext(), factory).eval(view, LOGGER);
        // As in aggregation, the untyped u runs before book's b, and dvd's d is skipped. Both run
        // on the input view book:1, not on the document the previous evaluator made.
        assertEquals(List.of("u on book:1", "b on book:1"), calls);
        // The transformed document is the one made last, by b. Each evaluator's created document
        // is kept, giving two.
        assertEquals("b", output.getTransformedDocument().getURI());
        assertEquals(2, output.getCreatedDocuments().size());

        TransformationEvaluator<SDCViewImpl> dvdOnly = compileDSL("d:dvd")
            .buildTransformationEvaluator(new TransformationEvaluatorContext(), factory);
        // When no evaluator matches the view's type, the input view itself comes back as the
        // transformed document and no evaluator is called.
        assertSame(view, dvdOnly.eval(view, LOGGER).getTransformedDocument());
        assertEquals(2, calls.size());
    }
}
