/*
 * Unit tests for the aggregation language model. They cover operator nodes mapped to builtin
 * names, array literals and their reversal, idempotence, type compatibility rules including
 * templates, builtin signatures with per-type handlers, and overload bookkeeping in Environment.
 * The shared STRING, INTEGER and NIL singletons are the builtin types every test compares against.
 */
package com.dalvaza.dataintegration.sdc.aggregation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalvaza.dataintegration.sdc.aggregation.ast.ArrayExp;
import com.dalvaza.dataintegration.sdc.aggregation.ast.BinaryOp;
import com.dalvaza.dataintegration.sdc.aggregation.ast.Exp;
import com.dalvaza.dataintegration.sdc.aggregation.ast.IntegerArray;
import com.dalvaza.dataintegration.sdc.aggregation.ast.IntegerExp;
import com.dalvaza.dataintegration.sdc.aggregation.ast.StringExp;
import com.dalvaza.dataintegration.sdc.aggregation.ast.UnaryOp;
import com.dalvaza.dataintegration.sdc.aggregation.ast.Var;
import com.dalvaza.dataintegration.sdc.aggregation.ast.VarDec;
import com.dalvaza.dataintegration.sdc.aggregation.type.Array;
import com.dalvaza.dataintegration.sdc.aggregation.type.Builtins;
import com.dalvaza.dataintegration.sdc.aggregation.type.Function;
import com.dalvaza.dataintegration.sdc.aggregation.type.Template;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.junit.jupiter.api.Test;

class LanguageModelTest {
    private static final Builtins.String STRING = Builtins.String.getInstance();
    private static final Builtins.Integer INTEGER = Builtins.Integer.getInstance();
    private static final Builtins.Nil NIL = Builtins.Nil.getInstance();

    /** A builtin that records its evaluations. */
    static class RecordingBuiltin extends Builtin {
        /**
         * Each eval appends its argument list, so a test can check which calls reached this
         * builtin's own eval.
         */
        final List<List<Exp>> evaluations = new ArrayList<>();

        RecordingBuiltin(String name, Function signature) {
            super(name);
            setSignature(signature);
        }

        @Override
        public void eval(EvaluationContext ctx, List<Exp> args) {
            evaluations.add(args);
        }
    }

    @Test
    void operatorsBecomeCallsOfTheirBuiltins() {
        StringExp left = new StringExp(null, "a");
        IntegerExp right = new IntegerExp(null, 1);
        BinaryOp and = new BinaryOp(null, "&&", left, right);
        // Operators are looked up by a function name, such as __and for &&; construction does not
        // reject the mismatched string and integer operands.
        assertEquals("__and", and.getFunctionName());
        // && keeps isEvalParameters false while % sets it true, so the two operator kinds differ
        // in that flag.
        assertFalse(and.isEvalParameters());
        assertEquals(List.of(left, right), and.getParams());
        assertEquals("__or", new BinaryOp(null, "||", left, right).getFunctionName());

        BinaryOp modulo = new BinaryOp(null, "%", left, right);
        assertEquals("__modulo", modulo.getFunctionName());
        assertTrue(modulo.isEvalParameters());

        // The unary form takes its operator as a char rather than a String.
        UnaryOp minus = new UnaryOp(null, '-', right);
        assertEquals("__minus", minus.getFunctionName());
        assertEquals(List.of(right), minus.getParams());
    }

    @Test
    void arrays() {
        ArrayExp strings = new ArrayExp(null, List.of(new StringExp(null, "a"), new StringExp(null, "b")));
        assertEquals(List.of("a", "b"), strings.getStringElements());
        // Mixed access is refused: asking a string array for integers throws with a message naming
        // the element type found.
        RuntimeException e = assertThrows(RuntimeException.class, strings::getIntegerElements);
        assertEquals("Expecting array of integers but have: string", e.getMessage());
        assertEquals(List.of("b", "a"), ((ArrayExp) strings.reverse()).getStringElements());

        ArrayExp nested = new ArrayExp(null, List.of(new IntegerArray(null, List.of(1, 2)), new IntegerArray(null, List.of(3, 4))));
        // Reversal reaches nested arrays, so [[1,2],[3,4]] becomes [[4,3],[2,1]], while the
        // original still has 3 as the first element of its second inner array.
        ArrayExp reversed = (ArrayExp) nested.reverse();
        assertEquals(List.of(4, 3), ((IntegerArray) reversed.get(0)).getIntegerElements());
        assertEquals(List.of(2, 1), ((IntegerArray) reversed.get(1)).getIntegerElements());
        assertEquals(3, ((IntegerExp) ((IntegerArray) nested.get(1)).get(0)).getValue());
    }

    @Test
    void idempotence() {
        // An array is idempotent only when every element is, so a Var element makes the whole
        // array non-idempotent.
        assertTrue(new ArrayExp(null, List.of(new StringExp(null, "a"), new IntegerExp(null, 1))).isIdempotent());
        assertFalse(new ArrayExp(null, List.of(new StringExp(null, "a"), new Var(null, "x"))).isIdempotent());
        VarDec dec = new VarDec(null, "string", "x", new StringExp(null, "a"));
        assertTrue(dec.isIdempotent());
        // A declaration with a literal initializer is idempotent until incrRef is called, and not
        // after.
        dec.incrRef();
        assertFalse(dec.isIdempotent());
    }

    @Test
    void typeCompatibility() {
        assertTrue(STRING.isCompatibleWith(STRING));
        // NIL is accepted where a string is expected, and Any accepts even an array type.
        assertTrue(STRING.isCompatibleWith(NIL));
        assertFalse(STRING.isCompatibleWith(INTEGER));
        assertTrue(Builtins.Any.getInstance().isCompatibleWith(STRING.getArrayOf()));

        assertTrue(STRING.getArrayOf().isCompatibleWith(STRING.getArrayOf()));
        // Arrays compare by element type, and an array of NIL matches in both directions.
        assertTrue(STRING.getArrayOf().isCompatibleWith(new Array(NIL)));
        assertTrue(new Array(NIL).isCompatibleWith(INTEGER.getArrayOf()));
        assertFalse(STRING.getArrayOf().isCompatibleWith(INTEGER.getArrayOf()));
        // An array never matches its own element type.
        assertFalse(STRING.getArrayOf().isCompatibleWith(STRING));

        Function f = new Function().addFormal("x", INTEGER).addFormal("y", STRING);
        // Signatures match on formal count and on types in order; formal names and the type passed
        // to the Function constructor do not matter.
        assertTrue(f.isCompatibleWith(new Function(STRING).addFormal("a", INTEGER).addFormal("b", STRING)));
        assertFalse(f.isCompatibleWith(new Function().addFormal("x", INTEGER)));
        assertFalse(f.isCompatibleWith(new Function().addFormal("x", STRING).addFormal("y", STRING)));

        Template t = new Template("T");
        // A template binds on its first successful check: after accepting string it refuses
        // integer and prints as string, until reset unbinds it.
        assertTrue(t.isCompatibleWith(STRING));
        assertFalse(t.isCompatibleWith(INTEGER), "bound to string");
        assertEquals("string", t.toString());
        t.reset();
        assertTrue(t.isCompatibleWith(INTEGER));

        // deny and denyArrays narrow what the template may bind to.
        Template denying = new Template("U").deny(INTEGER).denyArrays();
        assertFalse(denying.isCompatibleWith(INTEGER));
        assertFalse(denying.isCompatibleWith(STRING.getArrayOf()));
        assertTrue(denying.isCompatibleWith(STRING));
    }

    @Test
    void builtinSignatureAndEvaluationHandler() {
        Builtin.EvaluationHandler onString = (ctx, args) -> { };
        Builtin.EvaluationHandler onInteger = (ctx, args) -> { };
        // The template maps each type it may bind to its own evaluation handler.
        Template t = new Template("T").map(STRING, onString).map(INTEGER, onInteger);
        RecordingBuiltin f = new RecordingBuiltin("f", new Function().addFormal("x", INTEGER).addFormal("v", t));
        assertEquals("void f(integer x, template T v)", f.toString());

        // Checking the signature against (integer, integer) binds T to integer, which is why the
        // next handler returned is onInteger; swapping these two lines would break the assertion.
        assertTrue(f.getSignature().isCompatibleWith(new Function().addFormal("a", INTEGER).addFormal("b", INTEGER)));
        assertSame(onInteger, f.getEvaluationHandler());

        // g has no template, so its handler is the builtin's own eval, which records the
        // arguments.
        RecordingBuiltin g = new RecordingBuiltin("g", new Function(STRING).addFormal("s", STRING));
        List<Exp> args = List.of(new StringExp(null, "a"));
        g.getEvaluationHandler().eval(null, args);
        assertEquals(List.of(args), g.evaluations);
    }

    @Test
    void environmentKeepsOverloads() {
        Environment environment = new Environment(Logger.getLogger(LanguageModelTest.class));
        RecordingBuiltin onString = new RecordingBuiltin("f", new Function().addFormal("s", STRING));
        RecordingBuiltin onInteger = new RecordingBuiltin("f", new Function().addFormal("i", INTEGER));
        environment.registerBuiltin(onString);
        environment.registerBuiltin(onInteger);
        // Builtins sharing a name are kept as overloads in registration order.
        assertEquals(List.of(onString, onInteger), environment.getFunctionCandidates("f"));
        // Registering the same builtin instance again throws.
        assertThrows(RuntimeException.class, () -> environment.registerBuiltin(onString));
        assertEquals(List.of(), environment.getFunctionCandidates("g"));

        // Removal by signature picks the overload whose formals are compatible, ignoring names,
        // and returns it; removal by name alone drops all that remain.
        assertSame(onInteger, environment.removeBuiltins("f", new Function().addFormal("n", INTEGER)));
        assertEquals(List.of(onString), environment.getFunctionCandidates("f"));
        environment.removeBuiltins("f");
        assertEquals(List.of(), environment.getBuiltins());
    }
}
