/*
 * Runtime-retained marker giving a type an optional name, empty by default.
 */
package com.talnonor.zzbeditor.entity.input;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PojoClass {
    String name() default "";
}
