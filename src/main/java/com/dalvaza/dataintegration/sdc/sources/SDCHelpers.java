/*
 * Encodes SDC instructions into a document's directive container as key-value pairs, keyed by the
 * SDC: names declared here. The private addDirective overloads join multi-part values with
 * FIELD_DELIMITER, so whoever reads them must split on that character and expect the part order
 * these methods use. Document types and document deletion go through the document's
 * custom-directive methods instead. AllDirectives gathers every SDC:-prefixed name into one
 * immutable set; the two scan-mode names and the delimiter are not in it.
 */
package com.dalvaza.dataintegration.sdc.sources;

import com.dalvaza.papi.helper.Document;
import com.dalvaza.papi.helper.PushAPI;
import com.dalvaza.papi.helper.PushAPIException;
import com.google.common.collect.ImmutableSet;

import java.util.List;
import java.util.Set;

public class SDCHelpers {
    public static final String SDC_SCAN_MODE = "SDC_SCAN";
    public static final String SDC_INITIAL_SCAN_MODE = "SDC_INITIAL_SCAN";

    public static final String DOCUMENT_ADDITION = "SDC:DOCUMENT-ADDITION";
    public static final String DOCUMENT_DELETION = "SDC:DOCUMENT-DELETION";
    public static final String SUCCESSORS_ADDITION_META = "SDC:SUCCESSORS";
    public static final String PREDECESSORS_ADDITION_META = "SDC:PREDECESSORS";
    public static final String SUCCESSORS_DELETION_META = "SDC:DELETED-SUCCESSORS";
    public static final String PREDECESSORS_DELETION_META = "SDC:DELETED-PREDECESSORS";
    public static final String RELATIONS_ADDITION = "SDC:RELATIONS-ADDITION";
    public static final String RELATIONS_DELETION = "SDC:RELATIONS-DELETION";
    public static final String CLEAR_SUCCESSORS_META = "SDC:CLEAR-SUCCESSORS";
    public static final String CLEAR_PREDECESSORS_META = "SDC:CLEAR-PREDECESSORS";
    public static final String DOCUMENT_TYPE = "SDC:TYPE";
    public static final String AGG_RULE_ADDITION = "SDC:AGG-RULE-ADDITION";
    public static final String AGG_RULE_DELETION = "SDC:AGG-RULE-DELETION";
    public static final String AGG_RULE_CLEAR = "SDC:AGG-RULE-CLEAR";

    public static final String NO_PAYLOAD = "SDC:NO_PAYLOAD";
    public static final String CUSTOM_PAYLOAD_METAS = "SDC:CUSTOM_PAYLOAD_METAS";
    public static final String CUSTOM_PAYLOAD_DIRECTIVES = "SDC:CUSTOM_PAYLOAD_DIRECTIVES";
    public static final String FETCH_PAYLOAD_ON_DEMAND = "SDC:FETCH_PAYLOAD_ON_DEMAND";
    public static final String PROCESS_IF_ARC_EXISTS = "SDC:PROCESS_IF_ARC_EXISTS";
    public static final String PROCESS_IF_NODE_EXISTS = "SDC:PROCESS_IF_NODE_EXISTS";

    public static final String FETCH_PARTS_ON_DEMAND = "SDC:FETCH_PARTS_ON_DEMAND";

    /**
     * Parts of a value must not contain this character, or splitting on it yields extra parts.
     */
    public static final char FIELD_DELIMITER = '\7';

    public static final void setDocumentType(final Document doc, final String type) {
        doc.setCustomDirective(DOCUMENT_TYPE, type);
    }

    public static final void setDocumentTypes(final Document doc, final List<String> types) {
        doc.setCustomDirectives(DOCUMENT_TYPE, types);
    }

    /**
     * The value is the type, the delimiter, then the key: type "file" and key "a1" give "file" +
     * FIELD_DELIMITER + "a1".
     */
    public static final void addDocument(final Document doc, final String type, final String key) {
        addDirective(doc, DOCUMENT_ADDITION, type, key);
    }

    public static final void addArcExistencyCondition(final Document doc, final String source, final String target,
            final String label) {
        // A null label becomes empty and goes in the middle slot, so source s and target t give s,
        // delimiter, delimiter, t.
        addDirective(doc, PROCESS_IF_ARC_EXISTS, source, target, label == null ? "" : label);
    }

    public static final void addNodeExistencyCondition(final Document doc, final String type, final String key) {
        addDirective(doc, PROCESS_IF_NODE_EXISTS, type, key);
    }

    /**
     * Unlike addDocument, only the type is recorded, as a plain custom directive with no key and
     * no delimiter.
     */
    public static final void delDocument(final Document doc, final String type) {
        doc.addCustomDirective(DOCUMENT_DELETION, type);
    }

    public static final String getDocumentType(final Document doc) {
        // Returns only the first of the values that setDocumentTypes may have stored.
        return (String) doc.getDirectiveContainer().getFirstValue(DOCUMENT_TYPE);
    }

    /**
     * The overload taking the document first records a successor, and the one taking the type
     * first records a predecessor. Swapping the two arguments still compiles but flips the
     * direction.
     */
    public static final void addRelation(Document doc, final String type, final String key) {
        addDirective(doc, SUCCESSORS_ADDITION_META, type, key);
    }

    public static final void addRelation(String type, Document doc, final String key) {
        addDirective(doc, PREDECESSORS_ADDITION_META, type, key);
    }

    /**
     * With a label, one RELATIONS_ADDITION value holds type, label and key in that order, for
     * example t, delimiter, lbl, delimiter, k.
     */
    public static final void addRelation(Document doc, final String type, final String key, final String arcLabel) {
        addDirective(doc, RELATIONS_ADDITION, type, key, arcLabel);
    }

    public static final void delRelation(Document doc, final String type, final String key) {
        addDirective(doc, SUCCESSORS_DELETION_META, type, key);
    }

    public static final void delRelation(String type, Document doc, final String key) {
        addDirective(doc, PREDECESSORS_DELETION_META, type, key);
    }

    /**
     * Same layout as the labelled addition, stored under RELATIONS_DELETION.
     */
    public static final void delRelation(Document doc, final String type, final String key, final String arcLabel) {
        addDirective(doc, RELATIONS_DELETION, type, key, arcLabel);
    }

    public static final void clearAggregationRules(Document doc) {
        addDirective(doc, AGG_RULE_CLEAR, null);
    }

    public static final void addAggregationRule(PushAPI postman, final String rule)
            throws PushAPIException {
        // Builds a fresh document, constructed with null, that carries only the rule, and pushes
        // it at once. A PushAPIException from the push reaches the caller.
        Document doc = new Document(null);
        addAggregationRule(doc, rule);
        postman.addDocument(doc);
    }

    public static final void addAggregationRule(Document doc, final String rule) {
        // The rule text is stored whole, without delimiters.
        addDirective(doc, AGG_RULE_ADDITION, rule);
    }

    public static final void clearSuccessors(Document doc) {
        // Uses the fixed value "y"; clearPredecessors uses the same value.
        addDirective(doc, CLEAR_SUCCESSORS_META, "y");
    }

    public static final void clearPredecessors(Document doc) {
        addDirective(doc, CLEAR_PREDECESSORS_META, "y");
    }

    /**
     * Two-part layout: first part, delimiter, second part. String concatenation turns a null part
     * into the text "null".
     */
    private static final void addDirective(Document doc, String directive, String firstArg, String secondArg) {
        doc.getDirectiveContainer().addKeyValue(directive,
                firstArg + SDCHelpers.FIELD_DELIMITER + secondArg);
    }

    private static final void addDirective(Document doc, String directive, String firstArg) {
        doc.getDirectiveContainer().addKeyValue(directive, firstArg);
    }

    // The third argument is stored between the first and the second one.
    private static final void addDirective(Document doc, String directive, String firstArg, String secondArg,
            String thirdArg) {
        doc.getDirectiveContainer().addKeyValue(directive,
                firstArg + SDCHelpers.FIELD_DELIMITER + thirdArg + SDCHelpers.FIELD_DELIMITER + secondArg);
    }

    /**
     * Holds every SDC:-prefixed constant above, so a new directive constant must also be listed
     * here to belong to the set. ImmutableSet cannot be changed at run time.
     */
    public static final Set<String> AllDirectives = ImmutableSet
            .of(
                    DOCUMENT_ADDITION,
                    DOCUMENT_DELETION,
                    SUCCESSORS_ADDITION_META,
                    PREDECESSORS_ADDITION_META,
                    SUCCESSORS_DELETION_META,
                    PREDECESSORS_DELETION_META,
                    RELATIONS_ADDITION,
                    RELATIONS_DELETION,
                    DOCUMENT_TYPE,
                    AGG_RULE_ADDITION,
                    AGG_RULE_DELETION,
                    AGG_RULE_CLEAR,
                    NO_PAYLOAD,
                    CUSTOM_PAYLOAD_METAS,
                    CUSTOM_PAYLOAD_DIRECTIVES,
                    FETCH_PAYLOAD_ON_DEMAND,
                    FETCH_PARTS_ON_DEMAND,
                    CLEAR_SUCCESSORS_META,
                    CLEAR_PREDECESSORS_META,
                    PROCESS_IF_ARC_EXISTS,
                    PROCESS_IF_NODE_EXISTS
            );
}
