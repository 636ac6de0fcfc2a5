// Stand-in for the maker's push API client, which this build cannot have. There is no indexing
// server here: the documents pushed are kept, in order, for the caller to read.
package com.dalvaza.papi.helper;

import java.util.ArrayList;
import java.util.List;

/**
 * The connection to the indexing server that documents are pushed to.
 */
public class PushAPI {
    private final List<Document> documents = new ArrayList<>();

    public void addDocument(Document document) throws PushAPIException {
        documents.add(document);
    }

    /** @return the documents pushed so far, in order */
    public List<Document> getDocuments() {
        return documents;
    }
}
