package com.dalvaza.sdc.evaluator;

public abstract class EvaluatorContext {
    private String[] securityTokens;
    /**
     * Token checking is off until it is enabled explicitly. Tokens can be set either way; they
     * only matter when checking is on.
     */
    private boolean checkSecurityTokens = false;

    protected EvaluatorContext() {}

    /**
     * Expose the security tokens used to check the FieldSecurityInfo of each field. The field is visible if one of his
     * tokens is in this list. This method can be use to include the value of a specific field if the current session
     * has the requested tokens.
     */
    public String[] getSecurityTokens() {
        // A null array, whether never set or passed to setSecurityTokens, is replaced here by an
        // empty one and kept, so this getter never returns null.
        if (securityTokens == null) {
            securityTokens = new String[] {};
        }

        return securityTokens;
    }

    /**
     * Define the security tokens that are applied when processing the current document.
     * this method is useful to expose the current session tokens in the processing
     * directive. With this information, someone can includen in the processed document
     * the private field that are accessible by the current session.
     * @param securityTokens list of tokens that will be available during the processing of current document.
     */
    public void setSecurityTokens(String[] securityTokens) {
        // The array is stored without a copy, so later changes by the caller show through
        // getSecurityTokens.
        this.securityTokens = securityTokens;
    }

    /**
     * Check if view methods consider security tokens when searching for fields values.
     * if enable, the security tokens can be use to hide some field if the current session doesn't have one of the
     * required tokens.
     */
    public boolean shouldCheckSecurityTokens() {
        return checkSecurityTokens;
    }

    /**
     * By default the view methods don't check the security tokens.
     */
    public void setCheckSecurityTokens(boolean checkSecurityTokens) {
        this.checkSecurityTokens = checkSecurityTokens;
    }
}
