package com.dalvaza.sdc.evaluator;

import com.dalvaza.dataintegration.sdc.store.SDCView;

/**
 * Interface to create documents
 */
public interface DocumentFactory<T extends SDCView> {
    /**
     * Method that creates a new document
     *
     * @return A document
     */
    T createDocument(String source, String mimetype);
}
