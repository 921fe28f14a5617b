/*
 * Looks up stocks and funds in the lists held by ConstantCacheUtils and turns them into Item
 * objects for selection lists. Code and name lookups scan the cached stock list and succeed only
 * when exactly one entry matches, ignoring case. The no-argument Item builders keep their result
 * in static copy-on-write lists, so the cache is read again only until a build comes out
 * non-empty. The two-argument fund builder rebuilds on every call and returns a window of at most
 * 50 funds around a searched code or name.
 */
package com.talnonor.zzbeditor.utils;

import cn.hutool.core.collection.CollUtil;

import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.common.fund.CFundPojo;
import com.talnonor.zzbeditor.entity.common.stock.CStockPojo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class StockUtil {

    /**
     * Returns the stock name whose code equals code, ignoring case. No match, several matches or
     * an empty cache all give an empty string, so a caller cannot tell a missing code from a
     * duplicated one.
     */
    public static String getNameByCode(String code) {
        List<CStockPojo> cStockPojoList = ConstantCacheUtils.getStockList();
        if (CollUtil.isNotEmpty(cStockPojoList)) {
            List<String> collect = cStockPojoList.stream().filter(m -> m.getStockCode().equalsIgnoreCase(code)).map(CStockPojo::getStockName).collect(Collectors.toList());
            return collect != null && collect.size() == 1 ? collect.get(0) : StringUtils.EMPTY;
        } else {
            return StringUtils.EMPTY;
        }
    }

    /**
     * Works like getNameByCode but matches on the name and returns the code, under the same
     * exactly-one rule.
     */
    public static String getCodeByName(String name) {
        List<CStockPojo> cStockPojoList = ConstantCacheUtils.getStockList();
        if (CollUtil.isNotEmpty(cStockPojoList)) {
            List<String> collect = cStockPojoList.stream().filter(m -> m.getStockName().equalsIgnoreCase(name)).map(CStockPojo::getStockCode).collect(Collectors.toList());
            return collect != null && collect.size() == 1 ? collect.get(0) : StringUtils.EMPTY;
        } else {
            return StringUtils.EMPTY;
        }
    }

    //转Item对象
    private static List<Item> list = new CopyOnWriteArrayList<Item>();

    /**
     * Builds one Item per cached stock, with the code as its value and the code and name joined by
     * six spaces as its text. A non-empty list is returned as it is. Otherwise the new items are
     * appended to list and the local copy is returned, so an empty cache leaves list empty and the
     * next call tries again.
     */
    public static List<Item> getList() {

        if (CollUtil.isNotEmpty(list)) {
            return list;
        }

        List<Item> processStgList = new ArrayList<>();
        List<CStockPojo> cStockPojoList = ConstantCacheUtils.getStockList();

        if (CollUtil.isNotEmpty(cStockPojoList)) {
            String textTemplate = "%s      %s";
            for (CStockPojo cStockPojo : cStockPojoList) {
                Item item = new Item(cStockPojo.getStockCode(), String.format(textTemplate, cStockPojo.getStockCode(), cStockPojo.getStockName()), 2, true);
                processStgList.add(item);
            }
        }
        list.addAll(processStgList);

        return processStgList;
    }

    private static List<Item> fundList = new CopyOnWriteArrayList<Item>();

    /**
     * Does the same cached build as getList, but over the cached fund list, and keeps the result
     * in fundList.
     */
    public static List<Item> getFundList() {

        if (CollUtil.isNotEmpty(fundList)) {
            return fundList;
        }

        List<Item> processStgList = new ArrayList<>();
        List<CFundPojo> cFundPojoList = ConstantCacheUtils.getFundList();

        if (CollUtil.isNotEmpty(cFundPojoList)) {
            String textTemplate = "%s      %s";
            for (CFundPojo cFundPojo : cFundPojoList) {
                Item item = new Item(cFundPojo.getFundCode(), String.format(textTemplate, cFundPojo.getFundCode(), cFundPojo.getFundName()), 2, true);
                processStgList.add(item);
            }
        }
        fundList.addAll(processStgList);

        return processStgList;
    }

    /**
     * Builds Items for a window of up to 50 funds. Type 0 searches for value as an exact fund code
     * and type 1 as an exact fund name; any other type, or a blank value, finds nothing. When
     * nothing matches, the first 50 funds are used.
     */
    public static List<Item> getFundList(int type, String value) {

        List<Item> processStgList = new ArrayList<>();
        List<CFundPojo> cFundPojoList = ConstantCacheUtils.getFundList();

        if (CollUtil.isNotEmpty(cFundPojoList)) {
            /**
             * 查找 value 在列表中的位置
             */
            int matchIndex = -1;
            List<CFundPojo> filterList = new ArrayList<>();

            if (StringUtils.isNotBlank(value)) {
                // Scans in list order and stops at the first hit, so when there are duplicates the
                // earliest index wins.
                for (int i = 0; i < cFundPojoList.size(); i++) {
                    CFundPojo pojo = cFundPojoList.get(i);
                    if (type == 0 && pojo.getFundCode().equals(value)) {
                        matchIndex = i;
                        break;
                    }
                    if (type == 1 && pojo.getFundName().equals(value)) {
                        matchIndex = i;
                        break;
                    }
                }
            }
            /*
              第一步：从匹配位置开始向后取50条，防止溢出
             */
            int end = Math.min(matchIndex + 50, cFundPojoList.size());
            if (matchIndex == -1) {
                filterList.addAll(cFundPojoList.subList(0, Math.min(50, cFundPojoList.size())));
            } else {
                // Takes the match and up to 49 funds after it. Example: with 120 funds and a match
                // at index 100, this takes indices 100 to 119, which is 20 items, so
                // remainingSlots is 30.
                filterList.addAll(cFundPojoList.subList(matchIndex, end));
                /*
                  第二步：如果数量不足50，则从匹配位置前面补足
                  1. 计算需要补的数量
                  2. 从匹配位置向前取对应数量的数据
                  3. 按ID升序排序
                  4. 插入到列表最前面
                 */
                int remainingSlots = 50 - filterList.size();
                if (remainingSlots > 0) {
                    // Continuing the example, start is 70 and indices 70 to 99 fill the 30 slots.
                    // They are reordered by getId and put in front, so the window holds 50
                    // whenever the list has at least 50 entries.
                    int start = Math.max(0, matchIndex - remainingSlots);
                    List<CFundPojo> collect = cFundPojoList.subList(start, matchIndex).stream()
                            .sorted(Comparator.comparing(CFundPojo::getId))
                            .limit(remainingSlots).collect(Collectors.toList());
                    // 插入到列表最前面
                    filterList.addAll(0, collect);
                }
            }

            String textTemplate = "%s      %s";
            for (CFundPojo cFundPojo : filterList) {
                Item item = new Item(cFundPojo.getFundCode(), String.format(textTemplate, cFundPojo.getFundCode(), cFundPojo.getFundName()), 2, true);
                processStgList.add(item);
            }
        }
        return processStgList;
    }

}
