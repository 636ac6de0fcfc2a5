package com.dalvaza.dataintegration.sdc.aggregation;

import com.dalvaza.dataintegration.sdc.aggregation.ast.Exp;
import com.dalvaza.dataintegration.sdc.aggregation.type.Builtins;
import com.dalvaza.dataintegration.sdc.aggregation.type.Field;
import com.dalvaza.dataintegration.sdc.aggregation.type.Function;
import com.dalvaza.dataintegration.sdc.aggregation.type.Template;

import java.util.List;

/**
 * Built-in function
 */
public abstract class Builtin {
	/**
	 * Fallback handler used when no templated type supplies one; it routes evaluation back to this
	 * builtin's own eval.
	 */
	private static class DefaultEvaluationHandler implements EvaluationHandler {
		private final Builtin builtin;
		
		public DefaultEvaluationHandler(Builtin builtin) {
			this.builtin = builtin;
		}

		@Override
		public void eval(EvaluationContext ctx, List<Exp> args) {
			builtin.eval(ctx, args);
		}
	}
	
	/**
	 * Custom user function has no custom eval operation so default one is used.
	 * If we need a specific evaluation handler for a function, we can get the
	 * evaluation handler from function arguments.
	 * If all function templated types share the same evaluation handler, we can
	 * use this particular handler for the evaluation of the function.
	 * 
	 * @return Evaluation handler associated with the function.
	 */
	public EvaluationHandler getEvaluationHandler() {
		EvaluationHandler ret = null;
		// The first non-null handler among the templated types wins; a later template with a
		// different handler is ignored, not reported.
		for (Template t : getSignature().getTemplatedTypes()) {
			if (ret == null) {
				ret = t.getEvaluationHandler();
			} else if (t.getEvaluationHandler() != ret) {
				// Two different evaluation handlers: the first one is kept
			}
		}
		// With no templated types, or none carrying a handler, a new default wrapper is created on
		// every call.
		if (ret == null) {
			ret = new DefaultEvaluationHandler(this);
		}
		return ret;
	}
	
	/** 
	 * Evaluates a function.
	 * Invariants: during the evaluation, the gas is not exhausted.
	 * On exit, the eax register should contain the result of the evaluation.
	 * The other registers should have a correct value.
	 */
	public abstract void eval(EvaluationContext ctx, List<Exp> args);

	/**
	 * Returns true if the function is idempotent
	 */
	public boolean isIdempotent() {
		return idempotent;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Renders the result type, name and comma-separated formals, e.g. a function with two
		// formals gives "R name(f1, f2)".
		builder.append(getSignature().getResult().toString()).append(' ')
			.append(getName()).append('(');
		boolean first = true;
		for (Field f : getSignature().getFormals()) {
			if (!first) {
				builder.append(", ");
			} else {
				first = false;
			}
			builder.append(f);
		}
		builder.append(')');
		return builder.toString();
	}

	public Builtin(String name) {
		this.name = name;
	}

	/**
	 * Returns the function's signature
	 */
	public Function getSignature() {
		return signature;
	}

	protected void setSignature(Function value) {
		signature = value;
	}
	
	public String getName() {
		return name;
	}

	/**
	 * False unless a subclass sets it.
	 */
	protected boolean idempotent = false;
	/**
	 * Until setSignature is called, the signature has a Void result.
	 */
	private Function signature = new Function(Builtins.Void.getInstance());
	private final String name;

	/**
	 * Used to handle types of arguments directly
	 */
	public static abstract class EvaluationBinder<T extends Builtin> implements EvaluationHandler {
		protected final T builtin;
		public EvaluationBinder(T builtin) {
			this.builtin = builtin;
		}
	}

	public interface EvaluationHandler {
		/**
		 * Function evaluation
		 * @param context
		 * @param args Arguments are already evaluated by the evaluation context,
		 * 		  except if specifically stated in the function definition.
		 */
		void eval(EvaluationContext context, List<Exp> args);
	}
}
