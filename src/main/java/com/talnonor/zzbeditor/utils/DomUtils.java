/*
 * Maps report row objects to and from XML elements by reflection. addAttributes writes each row as
 * a child element named after its class, with one attribute per non-null @FieldConfig field, and
 * formatData reads those attributes back into a target object. Dates use a millisecond pattern,
 * simple types their string form and everything else JSON; fields marked encrypt go through SM4.
 * objectIsNull and the list helpers decide which rows hold no user data, so those rows can be
 * dropped.
 */
package com.talnonor.zzbeditor.utils;

import cn.hutool.core.convert.Convert;
import cn.hutool.core.util.ClassUtil;
import cn.hutool.core.util.ReflectUtil;

import com.alibaba.fastjson.JSON;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;
import com.talnonor.zzbeditor.utils.sm.Sm4;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * oxx文件（XML）读写：每行数据一个元素，带@FieldConfig的字段为属性，属性名取xmlFieldName，encrypt的值用SM4加密。
 * smKey为null时使用smKey()。
 */
public class DomUtils {

    /**
     * Millisecond precision lets a Date written by addAttributes read back equal in formatData.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";

    /**
     * 判断空行时不计的字段（主键、关联、排序、补录标记、审计字段）
     */
    private static final Set<String> NOT_CONTENT = Set.of("id", "basicinfoId", "copyId", "isCopy", "serialNum", "sort",
            "saleId", "matterFlag", "isSupply", "supplyDate", "createBy", "createDate", "updateBy", "updateDate");

    /**
     * 数据加解密密钥
     */
    public static String smKey() {
        return Sm4.DEFAULT_KEY;
    }

    public static Document getXMLByFilePath(String path) {
        try {
            return SAXReader.createDefault().read(new File(path));
        } catch (DocumentException e) {
            throw new IllegalStateException("读取文件失败：" + path, e);
        }
    }

    public static Element getChildElement(Element parent, String name) {
        return parent.element(name);
    }

    public static List<Element> getChildElements(Element parent) {
        return parent.elements();
    }

    /**
     * 每行数据在parent下添加一个元素
     */
    public static <T> void addAttributes(Element parent, List<T> rows, String smKey) throws IllegalAccessException {
        String key = smKey == null ? smKey() : smKey;
        for (T row : rows) {
            if (row == null) {
                continue;
            }
            Element element = parent.addElement(row.getClass().getSimpleName());
            // fields with true returns only fields that carry @FieldConfig, so config below is
            // never null.
            for (Field field : fields(row.getClass(), true)) {
                Object value = field.get(row);
                // A null value gets no attribute at all, and formatData then leaves that target
                // field as it is.
                if (value != null) {
                    FieldConfig config = field.getAnnotation(FieldConfig.class);
                    // Dates go through DATE_PATTERN; other non-simple values, such as lists or
                    // nested objects, are stored as JSON text.
                    String text = value instanceof Date ? DateUtils.format((Date) value, DATE_PATTERN)
                            : simple(field.getType()) ? value.toString() : JSON.toJSONString(value);
                    // Encryption applies to the final text, so a JSON value is encrypted as one
                    // piece.
                    element.addAttribute(xmlName(field), config.encrypt() ? Sm4.encrypt(text, key) : text);
                }
            }
        }
    }

    /**
     * 把元素的属性填入target并返回
     */
    public static <T> T formatData(Element row, T target, String smKey) throws IllegalAccessException {
        String key = smKey == null ? smKey() : smKey;
        for (Field field : fields(target.getClass(), true)) {
            // The attribute name must match the one addAttributes wrote; both sides take it from
            // xmlName.
            String text = row.attributeValue(xmlName(field));
            if (text == null) {
                continue;
            }
            if (field.getAnnotation(FieldConfig.class).encrypt()) {
                text = Sm4.decrypt(text, key);
            }
            Class<?> type = field.getType();
            // Each branch mirrors the writing side: Date by DATE_PATTERN, simple types by hutool
            // Convert, and the rest by JSON with the generic type, so the element types of lists
            // survive.
            field.set(target, Date.class.isAssignableFrom(type) ? DateUtils.parse(text, DATE_PATTERN)
                    : simple(type) ? Convert.convert(type, text) : JSON.parseObject(text, field.getGenericType()));
        }
        return target;
    }

    /**
     * 对象为空或没有填报内容（只计用户数据，见NOT_CONTENT）
     */
    public static boolean objectIsNull(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof CharSequence) {
            return StringUtils.isBlank((CharSequence) o);
        }
        if (o instanceof Collection) {
            return ((Collection<?>) o).stream().allMatch(DomUtils::objectIsNull);
        }
        if (o instanceof Map) {
            return ((Map<?, ?>) o).isEmpty();
        }
        // Objects from other packages, such as a Date or an Integer, count as content as soon as
        // they are non-null.
        if (!isOwn(o.getClass())) {
            return false;
        }
        for (Field field : fields(o.getClass(), false)) {
            // Primitive fields always hold a value, so they are skipped. With NOT_CONTENT also
            // excluded, a row with only id and createDate filled counts as empty.
            if (!field.getType().isPrimitive() && !NOT_CONTENT.contains(field.getName())
                    && !objectIsNull(ReflectUtil.getFieldValue(o, field))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 补录件（isSupply为1）
     */
    public static boolean objectIsSupply(Object o) {
        // String.valueOf lets both a String "1" and an Integer 1 match.
        return o != null && "1".equals(String.valueOf(ReflectUtil.getFieldValue(o, "isSupply")));
    }

    public static <T> List<T> filterNullObject(List<T> list) {
        return list == null ? new ArrayList<>() : list.stream().filter(o -> !objectIsNull(o)).collect(Collectors.toList());
    }

    public static boolean listIsNull(List<?> list) {
        return list == null || list.stream().allMatch(DomUtils::objectIsNull);
    }

    /**
     * 去掉报告各列表中的空行
     */
    public static void filterEmptyObjects(Object report) {
        for (Field field : fields(report.getClass(), false)) {
            Object value = ReflectUtil.getFieldValue(report, field);
            // Lists are pruned in place, so they must be modifiable.
            if (value instanceof List) {
                ((List<?>) value).removeIf(DomUtils::objectIsNull);
            }
        }
    }

    private static boolean isOwn(Class<?> clazz) {
        // This package-prefix check stops the fields walk at the first superclass outside the
        // project and keeps objectIsNull from reflecting into library classes.
        return clazz != null && clazz.getName().startsWith("com.talnonor.");
    }

    private static boolean simple(Class<?> type) {
        return ClassUtil.isSimpleValueType(type);
    }

    private static String xmlName(Field field) {
        String name = field.getAnnotation(FieldConfig.class).xmlFieldName();
        return name.isEmpty() ? field.getName() : name;
    }

    /**
     * 本项目类（含父类）的实例字段；configured为true时只取需读写的@FieldConfig字段
     */
    private static List<Field> fields(Class<?> clazz, boolean configured) {
        List<Field> list = new ArrayList<>();
        // Walks from the class up through its project superclasses, so subclass fields come before
        // inherited ones.
        for (Class<?> c = clazz; isOwn(c); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                FieldConfig config = field.getAnnotation(FieldConfig.class);
                // Static fields never take part. When configured is true, fields without the
                // annotation and fields marked notHandled are left out too.
                if (Modifier.isStatic(field.getModifiers()) || configured && (config == null || config.notHandled())) {
                    continue;
                }
                field.setAccessible(true);
                list.add(field);
            }
        }
        return list;
    }
}
