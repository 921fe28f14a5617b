package com.talnonor.zzbeditor.utils.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 值默认文本处理
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface DulyPreviewConfig {
    /**
     * 默认文本
     */
    String defaultText() default "";

}
