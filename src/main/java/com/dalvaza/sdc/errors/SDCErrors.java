/*
 * Catalogs numbered configuration errors, each with a code, a description, a component label and a
 * type, and offers a helper that throws the invalid-value error as a TypedException carrying its
 * code.
 */
package com.dalvaza.sdc.errors;

import com.dalvaza.util.TypedException;

public enum SDCErrors {
    SDC_CONF_INVALID_VALUE(140001, "Invalid value in SDC configuration", "config.sdc", "error");

    private final int code;
    private final String components;
    private final String type;
    private final String description;

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public String getComponents() {
        return components;
    }

    /**
     * Arguments arrive in the order code, description, components, type, which is not the order
     * the fields are declared in.
     */
    private SDCErrors(int code, String description, String components, String type) {
        this.code = code;
        this.description = description;
        this.type = type;
        this.components = components;
    }

    public static void throwSDC_CONF_INVALID_VALUE(String value) throws TypedException {
        // A null value leaves the bare description; otherwise ": " and the value are appended to
        // it.
        String finalDescription = SDCErrors.SDC_CONF_INVALID_VALUE.getDescription() + (value != null ? ": " + value : "");
        throw new TypedException(SDCErrors.SDC_CONF_INVALID_VALUE.getCode(), finalDescription);
    }

}
