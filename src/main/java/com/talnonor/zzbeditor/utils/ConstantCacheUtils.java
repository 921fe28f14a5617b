/*
 * Loads reference data from five JSON files in the configuration directory into one shared
 * ConstantCache, then serves it through static getters. Each file is expected to hold a RECORDS
 * array, which is mapped to a list of entity objects. System codes are indexed by type and code,
 * cities and countries are grouped by parent, and stocks and funds are kept as flat lists. Every
 * getter calls init itself when the cache has not been built yet, so callers need no set order.
 * Each loader catches its own failures, so one bad file leaves only its own cache unset.
 */
package com.talnonor.zzbeditor.utils;

import cn.hutool.core.lang.Console;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talnonor.zzbeditor.entity.common.cache.CityCache;
import com.talnonor.zzbeditor.entity.common.cache.ConstantCache;
import com.talnonor.zzbeditor.entity.common.cache.CountryCache;
import com.talnonor.zzbeditor.entity.common.citytree.CCityPojo;
import com.talnonor.zzbeditor.entity.common.countrytree.CCountryPojo;
import com.talnonor.zzbeditor.entity.common.fund.CFundPojo;
import com.talnonor.zzbeditor.entity.common.stock.CStockPojo;
import com.talnonor.zzbeditor.entity.common.syscode.SysCodePojo;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class ConstantCacheUtils {
    /**
     * Holds every cache built below; it is reached only through the static singleton.
     */
    private ConstantCache constantCache;
    private static ConstantCacheUtils cacheUtils;
    /**
     * Private, so the only instance is the one made by init.
     */
    private ConstantCacheUtils() {
    }

    public static void init() {
        // Once the singleton exists, later calls do nothing; the shown code never resets it, so
        // the files are read only once.
        if(cacheUtils == null) {
            cacheUtils = new ConstantCacheUtils();
            cacheUtils.constantCache = new ConstantCache();
            // Every loader builds its file path from configPath, so the path must be set before
            // they run.
            if(PathUtils.configPath == null) PathUtils.init();

            // The loaders run one after another. Each catches its own exceptions, so a failure in
            // one does not stop the next.
            initSysCode();
            initCity();
            initCountry();
            initStock();
            initFund();

            Map<String, Object> initConstant = new HashMap<>();
            // Adds up the sizes of the inner per-type maps, so a code that appears twice within
            // one type is counted once.
            int codeCount = cacheUtils.constantCache.getSysCodeCache().values().stream().mapToInt(Map::size).sum();
            initConstant.put("sys_code", "type:" + cacheUtils.constantCache.getSysCodeCache().size() + ">>code:" + codeCount);
            CityCache cityCache = cacheUtils.constantCache.getCityCache();
            // Counts all child entries across the grouped lists; cityMap1 is counted the same way
            // on the next line.
            Integer city0 = (int)cityCache.getCityMap0().values().stream().flatMap(List::stream).count();
            Integer city1 = (int)cityCache.getCityMap1().values().stream().flatMap(List::stream).count();
            initConstant.put("city","省(直辖市):" + cityCache.getCityList0().size() + ">>市(地州盟):" + city0 + ">>区(县):" + city1);
            initConstant.put("country", cacheUtils.constantCache.getCountryCache().getCountryListAll().size());
            initConstant.put("stock", cacheUtils.constantCache.getStockCache().size());
            initConstant.put("fund", cacheUtils.constantCache.getFundCache().size());
            Console.log("initConstant:" + initConstant);
        }
    }

    private static void initSysCode() {
        // 读取t_sys_code文件内容
        File jsonFile = new File(PathUtils.configPath + "t_sys_code.json");
        try {
            // The commons-io read without a charset argument decodes with the platform default
            // encoding.
            String jsonStr = org.apache.commons.io.FileUtils.readFileToString(jsonFile);
            JSONObject parse = JSON.parseObject(jsonStr);
            // The array must sit under the key RECORDS; if it is missing, the next line throws and
            // the catch below leaves the code caches unset.
            JSONArray records = (JSONArray) parse.get("RECORDS");
            List<SysCodePojo> list = records.toJavaList(SysCodePojo.class);
            ConcurrentMap<String, ConcurrentMap<String, SysCodePojo>> codeMap = new ConcurrentHashMap<>();
            ConcurrentMap<String, List<SysCodePojo>> codeList = new ConcurrentHashMap<>();

            // Builds two views of the same records: a typeFlag → code → record map for lookup, and
            // a typeFlag → list map in file order. If a code repeats within a type, the later
            // record wins in the map, while both stay in the list.
            for (SysCodePojo codePojo : list) {
                if (!codeMap.containsKey(codePojo.getTypeFlag())) {
                    codeMap.put(codePojo.getTypeFlag(), new ConcurrentHashMap<>());
                }
                codeMap.get(codePojo.getTypeFlag()).put(codePojo.getCode(), codePojo);

                if (!codeList.containsKey(codePojo.getTypeFlag())) {
                    codeList.put(codePojo.getTypeFlag(), new ArrayList<>());
                }
                codeList.get(codePojo.getTypeFlag()).add(codePojo);
            }
            cacheUtils.constantCache.setSysCodeCache(codeMap);
            cacheUtils.constantCache.setSysCodeListCache(codeList);
        } catch (Exception e) {
            Console.log("t_sys_code.json写入缓存异常");
            e.printStackTrace();
        }
    }

    private static void initCity() {
        // 读取t_c_city文件内容
        File jsonFile = new File(PathUtils.configPath + "t_c_city.json");
        try {
            String jsonStr = org.apache.commons.io.FileUtils.readFileToString(jsonFile);
            JSONObject parse = JSON.parseObject(jsonStr);
            JSONArray records = (JSONArray) parse.get("RECORDS");
            List<CCityPojo> list = records.toJavaList(CCityPojo.class);

            // 国内城市分级缓存
            List<CCityPojo> cityList0 = new ArrayList<>();
            ConcurrentMap<String,List<CCityPojo>> cityMap0 = new ConcurrentHashMap<>();
            ConcurrentMap<String,List<CCityPojo>> cityMap1 = new ConcurrentHashMap<>();
            for (CCityPojo pojo : list) {
                // Records with no parent are top-level entries. Children with level "1", or whose
                // forefathersId equals their parentId, go into cityMap0 under their parent.
                if(pojo.getParentId() == null || "".equals(pojo.getParentId())){
                    cityList0.add(pojo);
                }else if("1".equals(pojo.getLevel())){
                    if(!cityMap0.containsKey(pojo.getParentId())){
                        cityMap0.put(pojo.getParentId(),new ArrayList<>());
                    }
                    cityMap0.get(pojo.getParentId()).add(pojo);
                }else if(pojo.getForefathersId().equals(pojo.getParentId())) {
                    if(!cityMap0.containsKey(pojo.getParentId())){
                        cityMap0.put(pojo.getParentId(),new ArrayList<>());
                    }
                    cityMap0.get(pojo.getParentId()).add(pojo);
                }else if("2".equals(pojo.getLevel())){
                    if(!cityMap1.containsKey(pojo.getParentId())){
                        cityMap1.put(pojo.getParentId(),new ArrayList<>());
                    }
                    cityMap1.get(pojo.getParentId()).add(pojo);
                }
            }
            CityCache cityCache = new CityCache();
            cityCache.setCityList0(cityList0);
            cityCache.setCityMap0(cityMap0);
            cityCache.setCityMap1(cityMap1);
            cacheUtils.constantCache.setCityCache(cityCache);
        } catch (Exception e) {
            Console.log("t_c_city.json写入缓存异常");
            e.printStackTrace();
        }
    }

    private static void initCountry() {
        // 读取t_c_country文件内容
        File jsonFile = new File(PathUtils.configPath + "t_c_country.json");
        try {
            String jsonStr = org.apache.commons.io.FileUtils.readFileToString(jsonFile);
            JSONObject parse = JSON.parseObject(jsonStr);
            JSONArray records = (JSONArray) parse.get("RECORDS");
            List<CCountryPojo> list = records.toJavaList(CCountryPojo.class);

            // 按父级分组
            List<CCountryPojo> countryList0 = new ArrayList<>();
            ConcurrentMap<String,List<CCountryPojo>> countryMap1 = new ConcurrentHashMap<>();
            for (CCountryPojo pojo : list) {
                // Records with no parent become top-level entries, and the rest are grouped under
                // their parentId. countryListAll keeps the full list in file order.
                if(pojo.getParentId() == null || "".equals(pojo.getParentId())){
                    countryList0.add(pojo);
                }else{
                    if(!countryMap1.containsKey(pojo.getParentId())){
                        countryMap1.put(pojo.getParentId(),new ArrayList<>());
                    }
                    countryMap1.get(pojo.getParentId()).add(pojo);
                }
            }
            // 对父级为1的国家地区数据按点击次数等排序
            List<CCountryPojo> cCountryPojos = countryMap1.get("1");
            if(cCountryPojos != null && cCountryPojos.size() > 0){
                // Sorts by click count with the highest first and nulls last, then by gangaotai,
                // then by id. Example: click counts 5, null, 9 sort as 9, 5, null.
                List<CCountryPojo> collect = cCountryPojos.stream().sorted(Comparator.comparing(CCountryPojo::getClickTimes,Comparator.nullsLast(Comparator.reverseOrder()))
                        .thenComparing(CCountryPojo::getGangaotai)
                        .thenComparing(CCountryPojo::getId)).collect(Collectors.toList());
                countryMap1.put("1",collect);
            }

            CountryCache countryCache = new CountryCache();
            countryCache.setCountryList0(countryList0);
            countryCache.setCountryMap1(countryMap1);
            countryCache.setCountryListAll(list);
            cacheUtils.constantCache.setCountryCache(countryCache);
        } catch (Exception e) {
            Console.log("t_c_country.json写入缓存异常");
            e.printStackTrace();
        }
    }

    private static void initStock() {
        // 读取t_c_stock文件内容
        File jsonFile = new File(PathUtils.configPath + "t_c_stock.json");
        try {
            String jsonStr = org.apache.commons.io.FileUtils.readFileToString(jsonFile);
            JSONObject parse = JSON.parseObject(jsonStr);
            JSONArray records = (JSONArray) parse.get("RECORDS");
            List<CStockPojo> list = records.toJavaList(CStockPojo.class);
            // The stock list is stored as parsed, with no grouping or sorting; funds below are
            // handled the same way.
            cacheUtils.constantCache.setStockCache(list);
        } catch (Exception e) {
            Console.log("t_c_stock.json写入缓存异常");
            e.printStackTrace();
        }
    }

    private static void initFund() {
        // 读取t_c_fund文件内容
        File jsonFile = new File(PathUtils.configPath + "t_c_fund.json");
        try {
            String jsonStr = org.apache.commons.io.FileUtils.readFileToString(jsonFile);
            JSONObject parse = JSON.parseObject(jsonStr);
            JSONArray records = (JSONArray) parse.get("RECORDS");
            List<CFundPojo> list = records.toJavaList(CFundPojo.class);
            cacheUtils.constantCache.setFundCache(list);
        } catch (Exception e) {
            Console.log("t_c_fund.json写入缓存异常");
            e.printStackTrace();
        }
    }

    /**
     * 通用码列表
     */
    public static List<SysCodePojo> getSysCodeList(String typeFlag){
        // An empty type gives a new empty list, but a type that is not in the cache gives null
        // from the map.
        if(StringUtils.isEmpty(typeFlag)) return new ArrayList<>();
        if(cacheUtils == null) init();
        return cacheUtils.constantCache.getSysCodeListCache().get(typeFlag);
    }

    /**
     * 根据类型和编码获取通用码
     */
    public static SysCodePojo getSysCodeByCode(String typeFlag,String code){
        // Empty input gives a blank SysCodePojo. A type missing from the cache makes the first get
        // return null, so the chained get throws NullPointerException. A known type with an
        // unknown code returns null.
        if(StringUtils.isEmpty(typeFlag) || StringUtils.isEmpty(code)) return new SysCodePojo();
        if(cacheUtils == null) init();
        return cacheUtils.constantCache.getSysCodeCache().get(typeFlag).get(code);
    }

    /**
     * 获取城市地区数据
     */
    public static CityCache getCityCache(){
        // The city, country, stock and fund getters below all build the cache on first use and
        // return the stored object as it is.
        if(cacheUtils == null) init();
        return cacheUtils.constantCache.getCityCache();
    }

    /**
     * 获取国家地区数据
     */
    public static CountryCache getCountryCache(){
        if(cacheUtils == null) init();
        return cacheUtils.constantCache.getCountryCache();
    }

    /**
     * 获取股票列表数据
     */
    public static List<CStockPojo> getStockList(){
        if(cacheUtils == null) init();
        return cacheUtils.constantCache.getStockCache();
    }

    /**
     * 获取基金列表数据
     */
    public static List<CFundPojo> getFundList(){
        if(cacheUtils == null) init();
        return cacheUtils.constantCache.getFundCache();
    }

}
