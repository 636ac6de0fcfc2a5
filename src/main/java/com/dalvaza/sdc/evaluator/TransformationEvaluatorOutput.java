package com.dalvaza.sdc.evaluator;

import com.dalvaza.dataintegration.sdc.store.SDCView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Nullable;

/**
 * The output returned by a {@link TransformationEvaluator}. This output may contain:
 * <ul>
 *     <li>the transformed document</li>
 *     <li>new documents that has been produced from the {@link TransformationEvaluator}</li>
 *     <li>statistics that has been produced by the {@link TransformationEvaluator}</li>
 * </ul>
 */
public class TransformationEvaluatorOutput<T extends SDCView> {
    @Nullable
    private T transformedDocument;

    @Nullable
    private List<T> createdDocuments;

    /**
     * Keyed by the id given to setStats. A later call with the same id replaces the earlier entry.
     */
    private HashMap<String, EvaluatorStatistics> stats = new HashMap<>();


    /**
     * Return the current transformed document.
     *
     * @return The full transformed document.
     */
    public T getTransformedDocument() {
        return transformedDocument;
    }

    /**
     * Override the transformed document.
     *
     * @param createdDocument The new full transformed document.
     */
    public void setTransformedDocument(T createdDocument) {
        this.transformedDocument = createdDocument;
    }

    /**
     * Check if there are some documents that has been created by the current evaluator.
     *
     * @return true if there is new documents.
     */
    public boolean hasCreatedDocuments() {
        // Both a null list and an empty list count as no created documents.
        if (createdDocuments == null) {
            return false;
        }

        return createdDocuments.size() > 0;
    }

    /**
     * Return all document that has been created by the evaluator.
     *
     * @return All created document.
     */
    public List<T> getCreatedDocuments() {
        // The default value avoid to check if the values is initialized before use it.
        if (createdDocuments == null) {
            // Because the list is created on first access, this getter never returns null. The
            // list returned is live, so changes to it change this output.
            createdDocuments = new ArrayList<>();
        }

        return createdDocuments;
    }

    /**
     * Override all documents that has been created by the current evaluator.
     *
     * @param createdDocuments The new created document.
     */
    public void setCreatedDocuments(List<T> createdDocuments) {
        // A null argument is accepted; the next getCreatedDocuments call then starts a fresh empty
        // list.
        this.createdDocuments = createdDocuments;
    }

    /**
     * Add a new created document.
     *
     * @param view The new created document.
     */
    public void addCreatedDocument(T view) {
        getCreatedDocuments().add(view);
    }

    public void removeCreatedDocument(T view) {
        // Removes only the first entry equal to view, and creates an empty list if none exists
        // yet.
        getCreatedDocuments().remove(view);
    }

    public void setStats(String id, EvaluatorStatistics stats) {
        this.stats.put(id, stats);
    }

    /**
     * Return the internal statistics map.
     */
    public HashMap<String, EvaluatorStatistics> getStats() {
        // The live map is returned, so callers' changes affect this output.
        return stats;
    }
}
