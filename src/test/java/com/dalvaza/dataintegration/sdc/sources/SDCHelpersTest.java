/*
 * Tests that SDCHelpers encodes document types, document additions, relation additions and
 * deletions, arc-existence conditions and successor clearing as directive values, and that it
 * sends aggregation rules in a separate document.
 */
package com.dalvaza.dataintegration.sdc.sources;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dalvaza.papi.helper.Document;
import com.dalvaza.papi.helper.PushAPI;

import java.util.List;

import org.junit.jupiter.api.Test;

class SDCHelpersTest {
    /**
     * Reads the raw values a helper stored under the given directive.
     */
    private static List<Object> values(Document doc, String directive) {
        return doc.getDirectiveContainer().getValues(directive);
    }

    @Test
    void directivesJoinTheirFields() {
        Document doc = new Document("book:1");
        SDCHelpers.setDocumentType(doc, "book");
        SDCHelpers.addDocument(doc, "index", "k1");
        SDCHelpers.addRelation(doc, "author", "a1");
        SDCHelpers.addRelation("shelf", doc, "s1");
        SDCHelpers.addRelation(doc, "author", "a2", "writtenBy");
        SDCHelpers.delRelation(doc, "author", "a3");
        SDCHelpers.delRelation("shelf", doc, "s2");
        SDCHelpers.addArcExistencyCondition(doc, "a", "b", null);
        SDCHelpers.clearSuccessors(doc);

        assertEquals("book", SDCHelpers.getDocumentType(doc));
        // Multi-field values are joined with the \7 control character, so index and k1 give
        // index\7k1.
        assertEquals(List.of("index\7k1"), values(doc, SDCHelpers.DOCUMENT_ADDITION));
        assertEquals(List.of("author\7a1"), values(doc, SDCHelpers.SUCCESSORS_ADDITION_META));
        // Putting the document second records it as the target, so the relation lands among
        // predecessor additions.
        assertEquals(List.of("shelf\7s1"), values(doc, SDCHelpers.PREDECESSORS_ADDITION_META));
        // The labelled form stores type, label and URI in that order.
        assertEquals(List.of("author\7writtenBy\7a2"), values(doc, SDCHelpers.RELATIONS_ADDITION));
        assertEquals(List.of("author\7a3"), values(doc, SDCHelpers.SUCCESSORS_DELETION_META));
        assertEquals(List.of("shelf\7s2"), values(doc, SDCHelpers.PREDECESSORS_DELETION_META));
        // A null middle argument becomes an empty field between two separators.
        assertEquals(List.of("a\7\7b"), values(doc, SDCHelpers.PROCESS_IF_ARC_EXISTS));
        assertEquals(List.of("y"), values(doc, SDCHelpers.CLEAR_SUCCESSORS_META));

        SDCHelpers.setDocumentTypes(doc, List.of("novel", "book"));
        // A list of types replaces the single type, and getDocumentType then returns the first in
        // the list.
        assertEquals("novel", SDCHelpers.getDocumentType(doc));
    }

    @Test
    void aggregationRuleIsSentInItsOwnDocument() throws Exception {
        PushAPI postman = new PushAPI();
        SDCHelpers.addAggregationRule(postman, "doc.title += vertex.name;");
        assertEquals(1, postman.getDocuments().size());
        assertEquals(List.of("doc.title += vertex.name;"), values(postman.getDocuments().get(0), SDCHelpers.AGG_RULE_ADDITION));
    }
}
