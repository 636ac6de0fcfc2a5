/*
 * A checked exception carrying the compilation errors that were found; getMessage rebuilds its
 * text from those errors on every call, giving one trimmed full message per line.
 */
package com.dalvaza.sdc.errors;

import java.util.ArrayList;
import java.util.List;

public class CompilationException extends SDCException {
    private static final long serialVersionUID = -5124466642267104115L;

    private final List<CompilationError> errors;

    public CompilationException(List<CompilationError> errors) {
        this.errors = errors;
    }

    /**
     * Wraps a single error in a new one-element list; the message passed to super is not what
     * getMessage returns, because getMessage is overridden to list the errors.
     */
    public CompilationException(String message, CompilationError error) {
        super(message);
        errors = new ArrayList<CompilationError>(1);
        errors.add(error);
    }

    public List<CompilationError> getCompilationErrors() {
        return errors;
    }

    @Override
    public String getMessage() {
        StringBuilder sb = new StringBuilder();
        for (CompilationError error : getCompilationErrors()) {
            sb.append(error.getFullMessage().trim()).append('\n');
        }
        return sb.toString();
    }
}
