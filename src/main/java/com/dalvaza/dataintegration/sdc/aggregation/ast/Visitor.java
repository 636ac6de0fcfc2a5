/*
 * Double-dispatch interface over the AST: each node's accept calls the one method here that
 * matches its own class, as StringArray, Symbol, UnaryOp, Var, VarDec, VertexArray and VertexExp
 * do. Adding a node class means adding a method here and implementing it in every visitor.
 */
package com.dalvaza.dataintegration.sdc.aggregation.ast;

public interface Visitor {
    void visitFunctionCall(FunctionCall node);

    void visitAssignee(Assignee node);

    void visitPath(Path node);

    void visitStringExp(StringExp node);

    void visitIntegerExp(IntegerExp node);

    void visitRule(Rule node);

    void visitSymbol(Symbol node);

    void visitNodeSeq(NodeSeq node);

    void visitArrayExp(ArrayExp node);

    void visitStringArray(StringArray node);

    void visitIntegerArray(IntegerArray node);

    void visitUnaryOp(UnaryOp node);

    void visitSeqExps(SeqExps node);

    void visitBinaryOp(BinaryOp e);

    void visitVarDec(VarDec v);

    void visitVar(Var v);

    void visitAssignExp(AssignExp e);

    void visitDocExp(DocExp exp);

    void visitFunctionRef(FunctionRef e);

    void visitDocArray(DocArray exp);

    void visitVertexArray(VertexArray node);

    void visitVertexExp(VertexExp node);

    void visitNilExp(NilExp exp);
}
