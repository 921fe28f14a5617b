/*
 * Declares a runtime-visible field annotation that gives the XML field name, whether the value is
 * encrypted (on by default), key and value types for map fields, and a flag that excludes the
 * field from handling.
 */
package com.talnonor.zzbeditor.utils.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 值是否加密 xml字段名
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldConfig {
    /**
     * 对应的xml字段名称
     */
    String xmlFieldName() default "";

    boolean encrypt() default true;

    // void.class is the default, marking that no key or value type was given.
    Class<?> mapKeyType() default void.class;

    Class<?> mapValueType() default void.class;

    /**
     * 不处理的字段
     */
    boolean notHandled() default false;

}
