/*
 * Collects what one aggregation evaluation produced: a list of documents each marked for adding or
 * deleting, an optional aggregated document, and statistics keyed by name. Evaluators fill it
 * through createDocument, deleteDocument and setAggregatedDocument, and push then replays it into
 * an AggregatedDocumentHandler. Listed documents go out in insertion order, before the aggregated
 * one. The list is created lazily on first access, and clear empties it and drops the aggregated
 * document but keeps the statistics.
 */
package com.dalvaza.sdc.evaluator;

import com.dalvaza.dataintegration.sdc.aggregation.AggregatedDocumentHandler;
import com.dalvaza.dataintegration.sdc.store.SDCView;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Nullable;

/**
 * The result of the evaluation of an {@link AggregationEvaluator} in a vertex aggregation.
 * <p>
 * The output of an evaluation consists in the list of created/deleted documents, and optionally
 * the current (potentially transient) document containing all the changes made on the document.
 *
 */
public class AggregationEvaluatorOutput {
    /**
     * Pairs a type with a view and starts marked ADD; only the enclosing class can change that
     * mark, through deleteDocument.
     */
    public static class Document {
        private final String type;
        private final SDCView description;
        private OutputOperation operation;

        public Document(String type, SDCView description) {
            this.operation = OutputOperation.ADD;
            this.type = Preconditions.checkNotNull(type);
            this.description = Preconditions.checkNotNull(description);
        }

        public String getURI() {
            return description.getURI();
        }

        public String getType() {
            return type;
        }

        public SDCView getDescription() {
            return description;
        }

        private OutputOperation getOutputOperation() {
            return operation;
        }

        private void setOutputOperation(OutputOperation operation) {
            this.operation = Preconditions.checkNotNull(operation);
        }
    }

    private enum OutputOperation {
        ADD, DELETE
    }

    @Nullable
    private Document aggregatedDocument;
    @Nullable
    private List<Document> documents;
    private HashMap<String, EvaluatorStatistics> stats = new HashMap<>();

    public void push(AggregatedDocumentHandler output) throws Exception {
        Preconditions.checkNotNull(output);
        if (documents != null) {
            for (Document document : documents) {
                // ADD documents are pushed whole; DELETE documents are removed through the handler
                // using the view's original_source directive, its URI and the type.
                switch (document.getOutputOperation()) {
                    case ADD:
                        output.push(document.getType(), document.getDescription());
                        break;
                    case DELETE:
                        output.delete(document.getDescription().getDirective("original_source"),
                                document.getDescription().getURI(), document.getType());
                        break;
                }
            }
        }

        // The aggregated document reaches the handler only after every listed document.
        if (aggregatedDocument != null) {
            output.push(aggregatedDocument.getType(), aggregatedDocument.getDescription());
        }
    }

    public void clear() {
        aggregatedDocument = null;
        if (documents != null) {
            documents.clear();
        }
    }

    @Nullable
    public Document getAggregatedDocument() {
        return aggregatedDocument;
    }

    public void setAggregatedDocument(@Nullable Document aggregatedDocument) {
        this.aggregatedDocument = aggregatedDocument;
    }

    /**
     * Creates the list on the first call and hands back the live list, so callers such as the
     * composite evaluator add to it directly.
     */
    public List<Document> getDocuments() {
        if (documents == null) {
            documents = new ArrayList<>();
        }
        return documents;
    }

    public void createDocument(Document document) {
        // Checked only when assertions are enabled; without them, a document already marked DELETE
        // would be added with that mark.
        assert document.getOutputOperation() == OutputOperation.ADD;
        getDocuments().add(document);
    }

    public void deleteDocument(Document document) {
        // The mark is set on the passed instance itself, so that same object is deleted when
        // pushed.
        document.setOutputOperation(OutputOperation.DELETE);
        getDocuments().add(document);
    }

    public void setStats(String key, EvaluatorStatistics stats) {
        this.stats.put(key, stats);
    }

    public HashMap<String, EvaluatorStatistics> getStats() {
        return stats;
    }
}
