/*
 * Replaces dictionary codes with their display names by reflection. For each field declared
 * directly on an object's class that carries TranslateAtt with a non-blank typeFlag, the value is
 * looked up through ConstantCacheUtils.getSysCodeByCode and the name is written back into the
 * field. The list entry points hand each element to the single-object ones, which hand each field
 * to translate(param, codeMap, field). That method reads the value and annotation and passes
 * non-null values to translate(param, field, value, annotation). Objects are changed in place and
 * nothing is returned.
 */
package com.talnonor.zzbeditor.utils;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.lang.Console;

import com.talnonor.zzbeditor.entity.common.syscode.SysCodePojo;
import com.talnonor.zzbeditor.utils.annotation.TranslateAtt;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 翻译工具类
 */
public class TranslateUtil {
    /**
     * 翻译公共表属性字段(如果字段含有注解，则进行翻译行为)
     *
     * @param params
     */
    public static void TranslateAtt(List<?> params) {
        if (CollUtil.isNotEmpty(params)) {
            // A failure on one element is logged and the loop moves on, so the other elements are
            // still translated.
            params.stream().forEach(t_obj -> {
                try {
                    TranslateAtt(t_obj);
                } catch (IllegalAccessException e) {
                    Console.error("字典翻译失败, errMsg={}", e);
                }
            });
        }
    }

    /**
     * 翻译公共表属性字段(如果字段含有注解，则进行翻译行为)
     *
     * @param params
     */
    public static void TranslateData(List<?> params) {
        if (CollUtil.isNotEmpty(params)) {
            params.stream().forEach(t_obj -> {
                try {
                    TranslateData(t_obj);
                } catch (IllegalAccessException e) {
                    Console.error("字典翻译失败, errMsg={}", e);
                }
            });
        }
    }

    /**
     * 翻译公共表属性字段(如果字段含有注解，则进行翻译行为)
     * 字典翻译注解：typeFlag对应字典表的typeFlag
     *
     * @param param
     * @throws IllegalAccessException
     */
    public static void TranslateAtt(Object param) throws IllegalAccessException {
        if (param == null) {
            return;
        }
        Class<? extends Object> t_clazz = param.getClass();
        List<Field> list = new ArrayList();
        // getDeclaredFields covers only fields declared by the runtime class itself, so inherited
        // annotated fields are not translated.
        list.addAll(Arrays.asList(t_clazz.getDeclaredFields()));
        for (Field t_field : list) {
            translate(param, null, t_field);
        }

    }

    /**
     * 翻译公共表属性字段(如果字段含有注解，则进行翻译行为)
     * 字典翻译注解：typeFlag对应字典表的typeFlag
     *
     * @param param
     * @throws IllegalAccessException
     */
    public static void TranslateData(Object param) throws IllegalAccessException {
        if (param == null) {
            return;
        }
        // The map stays empty, and translate treats an empty map the same as null, so this path
        // translates exactly like TranslateAtt; a non-empty map would skip every field.
        Map<String, String> codeMap = new HashMap<>();
        Class<? extends Object> t_clazz = param.getClass();
        List<Field> list = new ArrayList();
        list.addAll(Arrays.asList(t_clazz.getDeclaredFields()));
        for (Field t_field : list) {
            translate(param, codeMap, t_field);
        }

    }

    /**
     * 翻译
     *
     * @param param
     * @param codeMap
     * @param t_field
     */
    private static void translate(Object param, Map<String, String> codeMap, Field t_field) {
        try {
            // Any exception below is printed and swallowed, including IllegalArgumentException
            // when a String is set into a non-String field, so one bad field does not stop the
            // remaining fields.
            t_field.setAccessible(true);
            Object t_fieldValue = t_field.get(param);
            TranslateAtt t_transAnnotation = t_field.getAnnotation(TranslateAtt.class);
            // 1 当有这个字段时进行字典翻译
            // 2 typeFlag对应字典表的typeFlag
            if (null != t_transAnnotation && StringUtils.isNotBlank(t_transAnnotation.typeFlag())) {
                // 批量翻译时 为无效查询,codeMap为null时是单一翻译，否则是批量翻译
                if (codeMap == null || codeMap.size() == 0) {
                    // 字段属性值
                    if (null != t_fieldValue) {
                        translate(param, t_field, t_fieldValue, t_transAnnotation);
                    } else {
                        t_field.set(param, "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 翻译
     *
     * @param param
     * @param t_field
     * @param t_fieldValue
     * @param t_transAnnotation
     * @throws IllegalAccessException
     */
    private static void translate(Object param, Field t_field, Object t_fieldValue, TranslateAtt t_transAnnotation) throws IllegalAccessException {
        String t_val = String.valueOf(t_fieldValue).trim();
        String typeFlag = t_transAnnotation.typeFlag();
        // 若有多选
        if (StringUtils.isNotBlank(t_val) && t_val.contains(",")) {
            StringBuffer result = new StringBuffer();
            String[] valSplit = t_val.split(",");
            for (String val : valSplit) {
                String codeName = translateMultiple(val, typeFlag);
                if (result.length() > 0) {
                    result.append("，");
                }
                result.append(codeName);
            }
            t_field.set(param, result.toString());
            return;
        }

        // 支持一个注解TranslateAtt根据两个不同的sysCodePojo.getTypeFlag()返回数据 但是不推荐
        // 推荐不同的数据用不同的TranslateAtt注解
        String[] typeFlagSplit = typeFlag.split(",");
        for (String s : typeFlagSplit) {
            SysCodePojo t_codePojo = ConstantCacheUtils.getSysCodeByCode(s, t_val);
            if (null != t_codePojo) {
                t_val = t_codePojo.getCodeName();
                t_field.set(param, t_val);
                return;
            }
        }


    }

    /**
     * 翻译多选的数据
     *
     * @param t_fieldValue
     */
    private static String translateMultiple(Object t_fieldValue, String typeFlag) {
        String t_val = String.valueOf(t_fieldValue).trim();
        String[] typeFlagSplit = typeFlag.split(",");
        // Unlike the single-value path, this returns the trimmed code itself when no typeFlag
        // matches, so unmatched parts still appear in the joined result.
        for (String s : typeFlagSplit) {
            SysCodePojo t_codePojo = ConstantCacheUtils.getSysCodeByCode(s, t_val);
            if (null != t_codePojo) {
                t_val = t_codePojo.getCodeName();
                break;
            }
        }
        return t_val;
    }
}
