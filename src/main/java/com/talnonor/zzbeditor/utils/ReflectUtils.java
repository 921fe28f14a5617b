/*
 * Writes values into objects by reflection, walking dotted field paths and converting each value
 * to the target field's type before Field.set.
 */
package com.talnonor.zzbeditor.utils;

import cn.hutool.core.convert.Convert;
import cn.hutool.core.util.ClassUtil;
import cn.hutool.core.util.ReflectUtil;

import java.lang.reflect.Field;

import org.apache.commons.lang3.StringUtils;

/**
 * 反射赋值工具
 */
public class ReflectUtils {

    /**
     * 把值转换为目标类型；空白字符串转为null（基本类型为默认值），无法转换时原样返回
     */
    public static Object covertIfPossible(Object value, Class<?> type) {
        // null and values already of the right type pass through untouched.
        if (value == null || type.isInstance(value)) {
            return value;
        }
        if (value instanceof String && StringUtils.isBlank((String) value)) {
            // Blank strings map to the type's default, 0 or false for primitives and null
            // otherwise, since null cannot be set into a primitive field.
            return ClassUtil.getDefaultValue(type);
        }
        Object result = Convert.convertQuietly(type, value, null);
        // If conversion fails, the original value is returned: "abc" for an Integer field stays
        // "abc", and Field.set then rejects it with IllegalArgumentException.
        return result == null ? value : result;
    }

    /**
     * 按字段路径（如 basicinfo.noEmploy）赋值，路径中为null的对象自动创建
     */
    public static void setValueByFieldName(Object target, String fieldName, Object value) throws NoSuchFieldException, IllegalAccessException {
        String[] names = fieldName.split("\\.");
        Object current = target;
        for (int i = 0; i < names.length; i++) {
            Field field = findField(current.getClass(), names[i]);
            if (i == names.length - 1) {
                field.set(current, covertIfPossible(value, field.getType()));
            } else {
                Object next = field.get(current);
                if (next == null) {
                    // Missing intermediate objects are built with their no-argument constructor
                    // and stored back, so basicinfo.noEmploy works even when basicinfo is null.
                    next = ReflectUtil.newInstance(field.getType());
                    field.set(current, next);
                }
                current = next;
            }
        }
    }

    private static Field findField(Class<?> clazz, String name) throws NoSuchFieldException {
        Field field = ReflectUtil.getField(clazz, name);
        if (field == null) {
            throw new NoSuchFieldException(name);
        }
        return ReflectUtil.setAccessible(field);
    }
}
