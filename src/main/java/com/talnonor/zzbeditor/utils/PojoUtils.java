/*
 * Reads and writes fields of the singleton report objects by dotted key paths, using reflection,
 * and adds helpers for dates and for comparing values. getValueAt picks the root object from the
 * key prefix: "dulyReport." selects DulyReportPojo, "supplyReport." selects InputSupplyReportPojo,
 * and any other key uses InputReportPojo. It then splits the rest of the key on dots and walks it
 * through the recursive getPojo, using up one row index at each List it meets. setValueAt splits
 * off the last segment, fetches the parent object through getValueAt, converts String input where
 * it can and writes the field. It then stamps or reads the supply flags through setSupplyAt or
 * isSupply. Before writing, it compares the old and new values with notEqual to decide whether a
 * confirmation sub-table needs refreshing.
 */
package com.talnonor.zzbeditor.utils;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.ObjectUtil;

import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.abroadno.IAbroadNoPojo;
import com.talnonor.zzbeditor.listener.input.abroadno.IsEditFocusData;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 操作Pojo的工具类
 */

public class PojoUtils {

    /**
     * Demonstration run: puts one row with a card number into the main report's abroadNoList, then
     * writes and reads that row's cardNo through the key "abroadNoList.cardNo" with row 0.
     */
    public static void main(String[] args) {
        System.out.println("1111111");

        List<IAbroadNoPojo> abroadNoList = new ArrayList<>();
        IAbroadNoPojo aa =new IAbroadNoPojo();

        aa.setCardNo("123123123123123");

        abroadNoList.add(aa);

        InputReportPojo.getInstance().setAbroadNoList(abroadNoList);


        // Trace: the last dot is at index 12, so k is "cardNo" and f is "abroadNoList".
        // getValueAt("abroadNoList", 0) returns the list itself, and the element at row 0 gets its
        // cardNo set to "aaa".
        setValueAt("aaa","abroadNoList.cardNo",0);
        System.out.println(getValueAt("abroadNoList.cardNo",0));


        System.out.println("1111111");

        System.out.println("abroadNoList.cardNo".indexOf("."));

        int i = "abroadNoList.cardNo".indexOf(".");
        System.out.println("abroadNoList.cardNo".substring(i+1));

        System.out.println("abroadNoList.cardNo".substring(0,i));

    }

    /**
     * Picks the pattern from the length alone: 7 characters parse as year-month, 10 as
     * year-month-day, and any other length returns null without parsing.
     */
    public static Date stringToDate(String dateStr){
        if(dateStr == null){
            return null;
        }

        Date parse = null;
        if(dateStr.length() == 7){
            parse = DateUtils.parse(dateStr,"yyyy-MM");
        }else if(dateStr.length() == 10){
            parse = DateUtils.parse(dateStr,"yyyy-MM-dd");
        }
        return parse;
    }

    /**
     * LocalDate转Date
     *
     * @param localDate
     * @return
     */
    public static Date localDateToDate(LocalDate localDate) {
        if(localDate == null){
            return null;
        }
        // Uses start of day in the JVM default zone, so the same LocalDate maps to different
        // instants on machines in different zones.
        Instant i = localDate.atTime(LocalTime.MIDNIGHT).atZone(ZoneId.systemDefault()).toInstant();
        return Date.from(i);
    }

    /**
     * Date转LocalDate
     *
     * @param date
     * @return
     */
    public static LocalDate localDateToDate(Date date) {
        if(date == null){
            return null;
        }
        Instant i = date.toInstant();
        // Reverse of the overload above, despite the same name: it reads the instant in the system
        // default zone, so the resulting calendar day depends on that zone.
        return i.atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /**
     * 先根据key值从Pojo对象中取出目标值，再给取出的目标值赋值
     * @param value 需要赋的值
     * @param key key/key.key 数组或者集合后面拼接 索引值
     **/
    public static void setValueAtOld(Object value, String key, Integer... rowNum) {
        // Same flow as setValueAt, but it returns nothing, and when the value is unchanged it does
        // not consult isSupply.
        try {
            if(StringUtils.isBlank(key)){
                return;
            }

            //从后往前找
            int i = key.lastIndexOf(".");

            //判断该key目标是否为一个对象
            if (i != -1) {
                //获取目标struct中的object和key
                String k = key.substring(i + 1);

                //获得目标struct
                String f = key.substring(0, i);

                //从Pojo中获取需要操作的业务对象
                Object o = getValueAt(f, rowNum);

                //获取原始值
                Object old = PojoUtils.getValueAt(key, rowNum);

                // 如果原始值与新值不相等,将确认单的子表格的刷新
                if ((value != null || old != null) && PojoUtils.notEqual(old, value)) {
                    // "abroadList" and "passportList" refresh sub-tables with different keys; any
                    // other parent path is passed to refresh unchanged.
                    if ("abroadList".equals(f)) {
                        ConfirmSubUtil.refresh("abroadNoList");
                    } else if ("passportList".equals(f)) {
                        ConfirmSubUtil.refresh("passportnoList");
                    } else {
                        ConfirmSubUtil.refresh(f);
                    }
                }
                Field field = null;
                //把rowNum转化为list,用于list.get操作
                List<Integer> rowNums2 = new ArrayList<>(Arrays.asList(rowNum));

                //判断该struct是否为List
                if (o instanceof List) {
                    // Only the first row index picks the list element here; getValueAt has already
                    // used the full index list to reach the list.
                    Method method = null;
                    //找到List中的get方法
                    method = List.class.getMethod("get", int.class);

                    //拿到get方法的返回值，调用get方法，获取对象
                    Object o2 = method.invoke(o, rowNums2.get(0));

                    //在返回的对象中找到object属性
                    field = o2.getClass().getDeclaredField(k);

                    //设置暴力反射
                    field.setAccessible(true);

                    //数据类型转换
                    if (!field.getType().isInstance(value) && value instanceof String && !field.getType().equals(java.util.Date.class)) {
                        // Conversion runs only for a String that is not already of the field's
                        // type, and never for Date fields, so callers must pass Date objects for
                        // those.
                        value = ReflectUtils.covertIfPossible(value, field.getType());
                    }

                    // 获取旧值
                    Object oldVal = field.get(o2);

                    //赋值value
                    field.set(o2, value);


                    // 判断是录单补充
                    if (ObjectUtil.notEqual(value,oldVal)) {
                        // setSupplyAt acts only on keys that start with "supplyReport." while
                        // supply mode is on; for other keys this call changes nothing.
                        setSupplyAt(o2, key);
                    }


                } else {

                    //在返回的对象中找到object属性
                    field = o.getClass().getDeclaredField(k);

                    //设置暴力反射
                    field.setAccessible(true);


                    if (!field.getType().isInstance(value) && value instanceof String && !field.getType().equals(java.util.Date.class)) {
                        value = ReflectUtils.covertIfPossible(value, field.getType());
                    }

                    // 获取旧值
                    Object oldVal = field.get(o);

                    //赋值value
                    field.set(o, value);


                    // 判断是录单补充
                    if (ObjectUtil.notEqual(value,oldVal)) {
                        setSupplyAt(o, key);
                    }
                }
            }
            //如果key不是对象则为表格类，直接找表格中set方法
            else {
                Object o = getValueAt(key, rowNum);
                Field field = o.getClass().getDeclaredField("");
                field.setAccessible(true);
                field.set(o, value);
            }
            //设置单元格编辑标记
            IsEditFocusData.setIsEditData(key+rowNum[0], true);

        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * 设置 录单补充置标识
     * @param obj
     * @param key
     */
    public static boolean setSupplyAt(Object obj,String key){
        // Returns true only when the key targets the supply report, supply mode is on, obj has
        // both isSupply and supplyDate properties, and DomUtils.objectIsNull reports obj as not
        // null after the write.
        boolean result = false;
        //判断是否录单补充
        if (key.startsWith("supplyReport.") && JFrameApplicationContext.isSupplyReportFlag()) {

            // The bean map is used only to check that both properties exist before the fields are
            // looked up reflectively.
            Map<String, Object> map = BeanUtil.beanToMap(obj);

            String key1 = "isSupply";
            String key2 = "supplyDate";
            Object val1 = null;
            Object val2 = null;

            // An object judged non-empty is stamped with "1" and the supply start date; otherwise
            // both flags are cleared to null.
            if (!DomUtils.objectIsNull(obj)){
                val1 = "1";
                //取录单补充开始时间
                val2 = InputSupplyReportPojo.getInstance().getSupplyDate();
            }else{
                val1 = null;
                val2 = null;
            }

            try {
                if (map.containsKey(key1) && map.containsKey(key2)){
                    Field field1 = obj.getClass().getDeclaredField(key1);
                    Field field2 = obj.getClass().getDeclaredField(key2);
                    field1.setAccessible(true);
                    field2.setAccessible(true);
                    field1.set(obj,val1);
                    field2.set(obj,val2);
                    result = !DomUtils.objectIsNull(obj);
                }
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }

        }

        return result;
    }

    /**
     * 获得 录单补充置标识
     * @param obj
     * @param key
     */
    public static boolean isSupply(Object obj,String key){
        // Reads the flag without checking the application-wide supply mode, unlike setSupplyAt.
        // The result is true when isSupply is non-null and, for a String, non-empty.
        boolean result = false;
        //判断是否录单补充
        if (key.startsWith("supplyReport.")) {
            Map<String, Object> map = BeanUtil.beanToMap(obj);

            String key1 = "isSupply";
            String key2 = "supplyDate";

            try {
                if (map.containsKey(key1) && map.containsKey(key2)){
                    Field field1 = obj.getClass().getDeclaredField(key1);
                    Field field2 = obj.getClass().getDeclaredField(key2);
                    field1.setAccessible(true);
                    field2.setAccessible(true);
                    Object o = field1.get(obj);
                    field2.get(obj);
                    result = ObjectUtil.isNotEmpty(o);
                }
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }

        }

        return result;
    }


    /**
     * 通过key字符串，得到录单补充对象中的指定的属性值。
     * @param key key为指定的key（缺少"supplyReport."前缀时自动补上），
     *      数组或者集合后面拼接 索引值
     */
    public static Object getSupplyValueAt(String key, Integer... rowNum) {
        // Adds the prefix so that getValueAt routes to the supply object; for example "a.b"
        // becomes "supplyReport.a.b".
        if (!key.startsWith("supplyReport.")){
            key = "supplyReport." + key;
        }
        return getValueAt(key,rowNum);
    }
    /**
     * 通过key字符串，得到对象中的指定的属性值。
     * @param key key为指定的key，
     *                  数组或者集合后面拼接 索引值
     */
    public static Object getValueAt(String key, Integer... rowNum) {
        // The prefix checks use indexOf, so each prefix is matched anywhere in the key. Only the
        // first occurrence is stripped before the remaining path is split.
        try {

            //获取录入对象
            Object obj = InputReportPojo.getInstance();

            //对录入对象进行匹配，判断是否为 主对象 或 确认单 或 录单补充对象
            if (key.indexOf("dulyReport.") != -1){
                key = key.replaceFirst("dulyReport.","");
                obj = DulyReportPojo.getInstance();
            }else if (key.indexOf("supplyReport.") != -1){
                key = key.replaceFirst("supplyReport.","");
                obj = InputSupplyReportPojo.getInstance();
            }else if (key.equals("supplyReport")){
                return InputSupplyReportPojo.getInstance();
            }


            //对字符串按"."进行分割,得到字段序列（如 a.b.c）
            List<String> keys = new ArrayList<>(Arrays.asList(key.split("\\.")));
            //rowNums[]放入ArrayList中，用于操作values
            List<Integer> rowNums = new ArrayList<>(Arrays.asList(rowNum));
            // keys and rowNums are resizable copies because getPojo removes entries from both as
            // it descends; the fixed-size list from Arrays.asList would reject remove.
            try{
                return getPojo(obj, keys, rowNums);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            }
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 递归,操作obj对象,得到最内层的子属性
     * @param o
     * @param fields 字段的数组
     * @param rowNum
     * @return
     * @throws NoSuchFieldException
     * @throws IllegalAccessException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    private static Object getPojo(Object o, List<String> fields,List<Integer> rowNum) throws NoSuchFieldException, IllegalAccessException, NoSuchMethodException, InvocationTargetException{
        // Each call takes the first field name off the list and recurses on that field's value.
        // When one name is left, it reads that field directly, first taking the element at the
        // next row index if the current object is a List. Example: "abroadNoList.cardNo" with rows
        // [0] reads abroadNoList from the root, then gets list element 0, then reads its cardNo.
        Field field;
        Class cls = o.getClass();
        //只剩最后一个字段时直接取值
        if (fields.size() == 1) {
            //检查是否为集合(取值)
            if (o instanceof List) {
                Method method = ArrayList.class.getMethod("get", int.class);
                o = method.invoke(o, rowNum.get(0));
                // Removing the used index lets any deeper List level read the next index from the
                // front.
                rowNum.remove(0);
                cls = o.getClass();
                String f = fields.get(0).toString();
                field = cls.getDeclaredField(f);
                field.setAccessible(true);
                return field.get(o);
            } else {
                String f = fields.get(0).toString();
                field = cls.getDeclaredField(f);
                field.setAccessible(true);
                return field.get(o);
            }
        }

        //得到f(key)和ro(value)
        String f = fields.get(0).toString();
        // The caller's fields list is shortened in place, so the recursive call sees only the
        // remaining path.
        fields.remove(0);
        field = cls.getDeclaredField(f);
        field.setAccessible(true);
        Object ro = field.get(o);
        //若是list，则调用get并消耗一个索引
        if (o instanceof List) {
            Method method = o.getClass().getMethod("get", Integer.class);
            method.invoke(o, rowNum.get(0));
            rowNum.remove(0);
            return getPojo(ro, fields, rowNum);
        } else {
            return getPojo(ro, fields, rowNum);
        }

    }

    /**
     * 反射 获取Pojo对象,根据方法名（忽略大小写）
     * @param method
     * @return
     */
    public static Object getPojo(String method){
        // Invokes, with no arguments, a declared method of InputReportPojo whose name matches
        // ignoring case. If several match, the last one's result is kept; with no match, or when
        // invoke throws a caught exception, null is returned.
        Object object = null;
        try {
            InputReportPojo instance = InputReportPojo.getInstance();
            Class<?> clazz = instance.getClass();
            Method[] m = clazz.getDeclaredMethods();
            for (Method i : m) {
                if(method.toUpperCase().equals(i.getName().toUpperCase())){
                    object = i.invoke(instance);
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return object;
    }

    /**
     * 反射 获取录单补充Pojo对象,根据方法名（忽略大小写）
     * @param method
     * @return
     */
    public static Object getSupplyPojo(String method){

        // Same lookup as getPojo(String), but against the supply report singleton.
        Object object = null;
        try {

            InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();

            Class<?> clazz = instance.getClass();
            Method[] m = clazz.getDeclaredMethods();
            for (Method i : m) {
                if(method.toUpperCase().equals(i.getName().toUpperCase())){
                    object = i.invoke(instance);
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return object;
    }

    /**
     * 判断日期是否在两个日期之间(包含两端)
     *
     * @param checkDate
     * @param start
     * @param end
     * @return
     */
    public static boolean isBetween(LocalDate checkDate, LocalDate start, LocalDate end) {
        // Any null argument gives false; both ends count as inside the range.
        if (checkDate == null || start == null || end == null) {
            return false;
        }
        return !checkDate.isBefore(start) && !(checkDate.isAfter(end));
    }

    /**
     * 判断日期是否在两个日期之间(包含两端)
     *
     * @param checkDate
     * @param start
     * @param end
     * @return
     */
    public static boolean isBetweenAndEquals(LocalDate checkDate, LocalDate start, LocalDate end) {
        // Same inclusive, null-false check as isBetween.
        if (checkDate == null || start == null || end == null) {
            return false;
        }
        return !checkDate.isBefore(start) && !(checkDate.isAfter(end));
    }

    /**
     * 判断两个对象是否不一样
     *
     * @param old
     * @param obj
     * @return 一样返回false 不一样返回true
     */
    public static boolean notEqual(Object old, Object obj) {
        // Values that hutool already sees as equal are never different. Otherwise null on either
        // side, or an empty new value, counts as different. A numeric old value is compared after
        // parsing both sides as the same type. Example: Double 1.0 against the String "1.00"
        // parses to 1.0 on both sides and returns false. Any other type returns true.
        boolean res = false;
        // 判断是否为不同对象
        if (ObjectUtil.notEqual(old, obj)) {
            try {
                // 判断旧值或新值为null, 则为不同
                if (old == null || obj == null) {
                    return true;
                }
                // 判断如果新值为空 '',则为不同值
                if (StringUtils.isEmpty(obj.toString())){
                    return true;
                }
                // 如果 double 型
                if (old instanceof Double) {
                    return ObjectUtil.notEqual(Double.valueOf(old.toString()), Double.valueOf(obj.toString()));
                }
                // 如果 int 型
                if (old instanceof Integer) {
                    return ObjectUtil.notEqual(Integer.valueOf(old.toString()), Integer.valueOf(obj.toString()));
                }
                // 如果 BigDecimal型
                if (old instanceof BigDecimal) {
                    return ObjectUtil.notEqual(new BigDecimal(old.toString()), new BigDecimal(obj.toString()));
                }

                // 其他类型
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // res stays false when the values are equal, or when parsing throws, for example Integer 5
        // against "abc", whose exception is printed and swallowed.
        return res;
    }


    /**
     * 先根据key值从Pojo对象中取出目标值，再给取出的目标值赋值
     * @param value 需要赋的值
     * @param key key/key.key 数组或者集合后面拼接 索引值
     * @return 是否为录单补充
     **/
    public static boolean setValueAt(Object value, String key, Integer... rowNum) {
        // Returns whether the target row is marked as a supply entry after the write.
        boolean result = false;
        try {
            if(StringUtils.isBlank(key)){
                return result;
            }

            //从后往前找
            int i = key.lastIndexOf(".");

            //判断该key目标是否为一个对象
            if (i != -1) {
                //获取目标struct中的object和key
                String k = key.substring(i + 1);

                //获得目标struct
                String f = key.substring(0, i);

                //从Pojo中获取需要操作的业务对象
                Object o = getValueAt(f, rowNum);

                //获取原始值
                Object old = PojoUtils.getValueAt(key, rowNum);

                // 如果原始值与新值不相等,将确认单的子表格的刷新
                if ((value != null || old != null) && PojoUtils.notEqual(old, value)) {
                    // The refresh decision compares against the value read before the write, so it
                    // reflects the real change.
                    if ("abroadList".equals(f)) {
                        ConfirmSubUtil.refresh("abroadNoList");
                    } else if ("passportList".equals(f)) {
                        ConfirmSubUtil.refresh("passportnoList");
                    } else {
                        ConfirmSubUtil.refresh(f);
                    }
                }
                Field field = null;
                //把rowNum转化为list,用于list.get操作
                List<Integer> rowNums2 = new ArrayList<>(Arrays.asList(rowNum));

                //判断该struct是否为List
                if (o instanceof List) {
                    // For a List parent, the row element is taken from the first row index, and
                    // the field is written on that element.
                    Method method = null;
                    //找到List中的get方法
                    method = List.class.getMethod("get", int.class);

                    //拿到get方法的返回值，调用get方法，获取对象
                    Object o2 = method.invoke(o, rowNums2.get(0));

                    //在返回的对象中找到object属性
                    field = o2.getClass().getDeclaredField(k);

                    //设置暴力反射
                    field.setAccessible(true);

                    //数据类型转换
                    if (!field.getType().isInstance(value) && value instanceof String && !field.getType().equals(java.util.Date.class)) {
                        // Same String conversion rule as the non-list branch below, with Date
                        // fields left unconverted.
                        value = ReflectUtils.covertIfPossible(value, field.getType());
                    }

                    // 获取旧值
                    Object oldVal = field.get(o2);

                    //赋值value
                    field.set(o2, value);


                    // 判断是录单补充
                    if (ObjectUtil.notEqual(value,oldVal)) {
                        // A changed value stamps the supply flags; an unchanged one reports the
                        // existing flag through isSupply.
                        result = setSupplyAt(o2,key);
                    }else{
                        result = isSupply(o2, key);
                    }


                } else {

                    //在返回的对象中找到object属性
                    field = o.getClass().getDeclaredField(k);

                    //设置暴力反射
                    field.setAccessible(true);


                    if (!field.getType().isInstance(value) && value instanceof String && !field.getType().equals(java.util.Date.class)) {
                        // Conversion applies only to String input; other mismatched types reach
                        // field.set unchanged.
                        value = ReflectUtils.covertIfPossible(value, field.getType());
                    }

                    // 获取旧值
                    Object oldVal = field.get(o);

                    //赋值value
                    field.set(o, value);


                    // 判断是录单补充
                    if (ObjectUtil.notEqual(value,oldVal)) {
                        result = setSupplyAt(o,key);
                    }else{
                        result = isSupply(o, key);
                    }
                }
            }
            //如果key不是对象则为表格类，直接找表格中set方法
            else {
                // A key with no dot is set directly as a top-level field of InputReportPojo, with
                // no conversion, no refresh and no supply check, so result stays false.
                Object o = InputReportPojo.getInstance();
                Field field = o.getClass().getDeclaredField(key);
                field.setAccessible(true);
                field.set(o, value);
            }
            //设置单元格编辑标记
            IsEditFocusData.setIsEditData(key+rowNum[0], true);

            // The edit mark set just above is keyed by the key plus the first row index; for
            // example "abroadNoList.cardNo" with row 0 gives "abroadNoList.cardNo0". Every call
            // therefore needs at least one rowNum.
            return result;

        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
    }

}
