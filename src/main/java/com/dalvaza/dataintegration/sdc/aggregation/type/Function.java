/*
 * Function signature built fluently. The constructors fix the result type, void by default, and
 * addFormal appends fields in order while recording each formal's inner template in a set.
 * toString renders the result followed by comma-separated formals. Compatibility compares the
 * formals position by position.
 */
package com.dalvaza.dataintegration.sdc.aggregation.type;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Function extends Type {
    public Function(Type result) {
        formals = new ArrayList<>();
        this.result = result;
    }

    public Function() {
        formals = new ArrayList<>();
        result = Builtins.Void.getInstance();
    }

    /**
     * The set keeps each distinct template once, even when several formals share it.
     */
    public Function addFormal(Field field) {
        Template t = field.getInnerTemplate();
        if (t != null) {
            templatedTypes.add(t);
        }

        formals.add(field);
        return this;
    }

    public Set<Template> getTemplatedTypes() {
        return templatedTypes;
    }

    public Function addFormal(String name, Type type) {
        return addFormal(new Field(name, type));
    }

    public Type getResult() {
        return result;
    }

    public List<Field> getFormals() {
        return formals;
    }

    @Override
    public String toString() {
        StringWriter writer = new StringWriter();

        writer.write(getResult().toString());
        writer.write(' ');

        // A single-element array lets the lambda flip the flag. For formals X and Y, an integer
        // function prints as "integer X, Y".
        final boolean[] firstArgument = {true};

        getFormals().forEach(field -> {
            if (firstArgument[0]) {
                firstArgument[0] = false;
            } else {
                writer.write(", ");
            }

            writer.write(field.toString());
        });

        writer.flush();
        return writer.toString();
    }

    public boolean isCompatibleWith(Type otherType) {
        if (!(otherType instanceof Function)) {
            return false;
        }

        Function other = (Function) otherType;

        // A difference in arity fails before the loop, so indexing the other list stays in range.
        if (formals.size() != other.getFormals().size()) {
            return false;
        }

        for (int i = 0; i < formals.size(); ++i) {
            if (!formals.get(i).isCompatibleWith(other.getFormals().get(i))) {
                return false;
            }
        }

        return true;
    }

    Set<Template> templatedTypes = new HashSet<>();

    List<Field> formals;
    Type result;
}
