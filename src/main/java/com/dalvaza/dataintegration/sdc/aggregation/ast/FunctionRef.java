/*
 * Expression node referring to a Builtin as a value, without calling it. It carries no arguments.
 */
package com.dalvaza.dataintegration.sdc.aggregation.ast;

import com.dalvaza.dataintegration.sdc.aggregation.Builtin;

public class FunctionRef extends Exp {

	public FunctionRef(Location location, Builtin builtin) {
		super(location);
		this.builtin = builtin;
	}

	public Builtin getBuiltin() {
		return builtin;
	}

	@Override
	public void accept(Visitor visitor) {
		visitor.visitFunctionRef(this);
	}

	private final Builtin builtin;
}
