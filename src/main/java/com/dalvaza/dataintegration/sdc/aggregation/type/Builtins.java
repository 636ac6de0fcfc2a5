/*
 * Fixed set of primitive types. Each one is a nested singleton with a private constructor and a
 * static instance, so every use shares one object and the default identity check in Type matches
 * them. Any overrides compatibility to accept every type. Nil is accepted by the default check of
 * each other builtin.
 */
package com.dalvaza.dataintegration.sdc.aggregation.type;

public class Builtins {
    /**
     * Nested names such as String and Integer hide the java.lang types inside Builtins, which is
     * why each toString spells out java.lang.String.
     */
    public static class String extends Type {
        private String() {
        }

        public static String getInstance() {
            return instance;
        }

        /**
         * Created once at class initialization; getInstance always returns this object.
         */
        private static final String instance = new String();

        @Override
        public java.lang.String toString() {
            return "string";
        }
    }

    public static class Integer extends Type {
        private Integer() {
        }

        public static Integer getInstance() {
            return instance;
        }

        private static final Integer instance = new Integer();

        @Override
        public java.lang.String toString() {
            return "integer";
        }
    }

    public static class Void extends Type {
        private Void() {
        }

        public static Void getInstance() {
            return instance;
        }

        @Override
        public java.lang.String toString() {
            return "void";
        }

        private static final Void instance = new Void();
    }

    public static class Path extends Type {
        private Path() {
        }

        public static Path getInstance() {
            return instance;
        }

        @Override
        public java.lang.String toString() {
            return "path";
        }

        private static final Path instance = new Path();
    }

    public static class Any extends Type {
        private Any() {
        }

        public static Any getInstance() {
            return instance;
        }

        @Override
        public java.lang.String toString() {
            return "any";
        }

        @Override
        public boolean isCompatibleWith(Type type) {
            // Accepts anything, including arrays and unbound templates, without resolving or
            // binding them.
            return true;
        }

        private static final Any instance = new Any();
    }

    public static class Nil extends Type {
        private Nil() {
        }

        /**
         * Type and Array compare against this instance by identity, which lets nil stand in for
         * any value or array element.
         */
        public static Nil getInstance() {
            return instance;
        }

        @Override
        public java.lang.String toString() {
            return "nil";
        }

        private static final Nil instance = new Nil();
    }

    public static class Document extends Type {
        private Document() {
        }

        public static Document getInstance() {
            return instance;
        }

        private static final Document instance = new Document();

        @Override
        public java.lang.String toString() {
            return "document";
        }
    }

    public static class Vertex extends Type {
        private Vertex() {
        }

        public static Vertex getInstance() {
            return instance;
        }

        private static final Vertex instance = new Vertex();

        @Override
        public java.lang.String toString() {
            return "vertex";
        }
    }
}
