/*
 * Runtime field annotation holding a name, a required flag, check class and method names, and
 * another option field and value, all defaulting to empty or false.
 */
package com.talnonor.zzbeditor.entity.input;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PojoField {
    String name() default "";
    boolean required() default false;
    String checkClass() default "";
    String checkMethod() default "";
    String otherOptionField() default "";
    String otherOptionValue() default "";
}
