/*
 * Expression node wrapping one document view. ArrayExp.getDocumentsElements unwraps it, and
 * DocArray.get produces it.
 */
package com.dalvaza.dataintegration.sdc.aggregation.ast;

import com.dalvaza.dataintegration.sdc.store.SDCView;

public class DocExp extends Exp {
    public DocExp(Location location, SDCView doc) {
        super(location);
        this.document = doc;
    }

    public SDCView getDocument() {
        return document;
    }
    
    @Override
    public void accept(Visitor visitor) {
        visitor.visitDocExp(this);
    }
    private final SDCView document;
}
