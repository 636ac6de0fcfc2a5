/*
 * Symbol table for the aggregation language. Builtins are grouped by name into overload lists, and
 * variable declarations are kept by variable name. Lookups hand back those lists.
 */
package com.dalvaza.dataintegration.sdc.aggregation;

import com.dalvaza.dataintegration.sdc.aggregation.ast.VarDec;
import com.dalvaza.dataintegration.sdc.aggregation.type.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Kind of symbol table
 */
public class Environment {
	public Environment(Logger logger) {
		this.logger = logger;
	}
	
	public Logger getLogger() {
		return logger;
	}

	/**
	 * The check uses identity, so only the same instance registered twice is rejected. A distinct
	 * builtin with an identical signature is appended as another overload.
	 */
	public void registerBuiltin(Builtin function) {
		List<Builtin> fns = functions.get(function.getName());
		if (fns == null) {
			fns = new ArrayList<>();
			fns.add(function);
			functions.put(function.getName(), fns);
		} else {
			// Check conflicts
			for (Builtin f : fns) {
				if (function == f) {
					throw new RuntimeException("Error: function " + function.getSignature() + " is already registered.");
				}
			}
			fns.add(function);
		}
	}

	/**
	 * Removes and returns the first overload, in registration order, whose signature is compatible
	 * with sig. Returns null when the name is unknown or nothing matches.
	 */
	protected Builtin removeBuiltins(String name, Function sig) {
		List<Builtin> fns = functions.get(name);
		if (fns == null) {
			return null;
		}
		Iterator<Builtin> iterator = fns.iterator();
		while (iterator.hasNext()) {
			Builtin f = iterator.next();
			if (f.getSignature().isCompatibleWith(sig)) {
				iterator.remove();
				return f;
			}
			
		}
		return null;
	}

	public void removeBuiltins(String name) {
		functions.remove(name);
	}

	/**
	 * A known name yields the stored list itself, so changes to it alter the table. An unknown
	 * name yields a fresh empty list that is not stored.
	 */
	public List<Builtin> getFunctionCandidates(String functionName) {
		List<Builtin> candidates = functions.get(functionName);
		if (candidates == null) {
			candidates = new ArrayList<>();
		}
		return candidates;
	}
	
	public List<Builtin> getBuiltins() {
		List<Builtin> ret = new ArrayList<>();
		for (Map.Entry<String, List<Builtin>> entry : functions.entrySet()) {
			for (Builtin builtin : entry.getValue()) {
				ret.add(builtin);
			}
		}
		return ret;
	}

    /**
     * A variable with no value.
     * Error for the functional interpreter but could be used for the imperative interpreter
     */
    public VarDec getVariableDeclaration(String name) {
        return variables.get(name);
    }

    /**
     * A later declaration with the same variable name replaces the earlier one.
     */
    public void declare(VarDec dec) {
        variables.put(dec.getVarName(), dec);
    }
    
	private final Map<String, List<Builtin>> functions = new HashMap<>();
    private final Logger logger;
    private final Map<String, VarDec> variables = new HashMap<>();
}
