package com.talnonor.zzbeditor.entity.common.cache;

import com.talnonor.zzbeditor.entity.common.citytree.CCityPojo;

import java.util.List;
import java.util.concurrent.ConcurrentMap;

import lombok.Data;

//城市缓存
@Data
public class CityCache {
	// 城市列表
	private List<CCityPojo> cityList0;

	// 以国家代码为key，value是对应国家的城市列表
	private ConcurrentMap<String, List<CCityPojo>> cityMap0;

	// 以上一级别（省或自治区直辖市）的代码为key，value是下级别城市列表
	private ConcurrentMap<String, List<CCityPojo>> cityMap1;
}
