package com.talnonor.zzbeditor.utils.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段自定义的注解
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface TranslateAtt {
    /**
     * 类型标识
     */
    String typeFlag() default "";


    /**
     * 列名
     */
    String columName() default "";
}
