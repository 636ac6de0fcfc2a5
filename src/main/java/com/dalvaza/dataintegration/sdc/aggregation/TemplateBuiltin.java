package com.dalvaza.dataintegration.sdc.aggregation;

import com.dalvaza.dataintegration.sdc.aggregation.ast.Exp;

import java.util.List;

/**
 * Placeholder for builtin-functions that are not known,
 * used to avoid parsing errors
 */
public class TemplateBuiltin extends Builtin {
	public TemplateBuiltin(String name) {
		super(name);
	}
	@Override
	public void eval(EvaluationContext ctx, List<Exp> args) {
		// Reaching eval means this placeholder was never replaced by a real builtin, so evaluation
		// fails instead of producing a value.
		throw new RuntimeException("Should not be called, template not resolved");
	}
}
