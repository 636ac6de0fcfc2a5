package com.dalvaza.sdc.evaluator;

import com.google.common.base.Preconditions;

import javax.annotation.concurrent.Immutable;

/**
 * Source to be inputed to a {@link EvaluatorCompiler}.
 */
@Immutable
public class EvaluatorSource {
    private String id;

    // Media type of the source body
    private final String mimeType;

    // Source body
    private final String body;

    public EvaluatorSource(String type, String body) {
        // Type and body are trimmed, so sources that differ only in surrounding whitespace are
        // equal. A null type or body throws NullPointerException.
        this.mimeType = Preconditions.checkNotNull(type).trim();
        this.body = Preconditions.checkNotNull(body).trim();
    }

    /**
     * Get identifier of this source.
     */
    public String id() {
        // Without an explicit id, the hash of type and body is used, so equal sources share an id
        // and distinct sources can collide.
        if (id == null) {
            id = String.valueOf(hashCode());
        }
        return id;
    }


    /**
     * Set identifier of this source.
     */
    public EvaluatorSource withId(String id) {
        // Trimmed like the other fields. This instance is changed and returned, not a copy.
        this.id = Preconditions.checkNotNull(id).trim();
        return this;
    }

    /**
     * Media type of the source body.
     */
    public String mimeType() {
        return mimeType;
    }

    /**
     * Source body.
     */
    public String body() {
        return body;
    }

    /**
     * Built from type and body only, matching equals. Two sources with different ids still compare
     * equal and hash alike.
     */
    @Override
    public int hashCode() {
        int result;
        result = mimeType.hashCode();
        result = 31 * result + body.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final EvaluatorSource source = (EvaluatorSource) o;

        return body.equals(source.body) && mimeType.equals(source.mimeType);
    }

    /**
     * Factory method for evaluator source of typ <tt>text/x-sdc</tt>
     */
    public static EvaluatorSource forDSL(String body) {
        return new EvaluatorSource("text/x-sdc", body);
    }

    /**
     * Factory method for evaluator source of typ <tt>text/x-java</tt>
     */
    public static EvaluatorSource forJava(String body) {
        return new EvaluatorSource("text/x-java", body);
    }

    /**
     * Factory method for evaluator source of typ <tt>text/x-groovy</tt>
     */
    public static EvaluatorSource forGroovy(String body) {
        return new EvaluatorSource("text/x-groovy", body);
    }

    /**
     * Factory method for evaluator source of typ <tt>text/x-groovy</tt> with an ID
     */
    public static EvaluatorSource forGroovy(String id, String body) {
        return new EvaluatorSource("text/x-groovy", body).withId(id);
    }
}
