package com.talnonor.zzbeditor.entity.common.cache;

import com.talnonor.zzbeditor.entity.common.countrytree.CCountryPojo;

import java.util.List;
import java.util.concurrent.ConcurrentMap;

import lombok.Data;

// 国家地区缓存
@Data
public class CountryCache {

	// 国家列表
	private List<CCountryPojo> countryListAll;
	// 最上级的国家列表
	private List<CCountryPojo> countryList0;

	// 以上一级别的代码为key，value是下级别国家地区列表
	private ConcurrentMap<String, List<CCountryPojo>> countryMap1;

}
