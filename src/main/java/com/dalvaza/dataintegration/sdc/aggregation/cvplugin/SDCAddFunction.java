/*
 * Annotation allowed only on methods and kept at run time, so reflection can find it; value
 * defaults to an empty string.
 */
package com.dalvaza.dataintegration.sdc.aggregation.cvplugin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that contributes SDC functions.
 */
@Target ( ElementType.METHOD )
@Retention (RetentionPolicy.RUNTIME )
public @interface SDCAddFunction {
    String value() default "";
}
