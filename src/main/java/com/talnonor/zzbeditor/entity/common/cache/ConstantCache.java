package com.talnonor.zzbeditor.entity.common.cache;

import com.talnonor.zzbeditor.entity.common.fund.CFundPojo;
import com.talnonor.zzbeditor.entity.common.stock.CStockPojo;
import com.talnonor.zzbeditor.entity.common.syscode.SysCodePojo;

import java.util.List;
import java.util.concurrent.ConcurrentMap;

import lombok.Data;

//常量缓存
@Data
public class ConstantCache {

	// syscode
	private ConcurrentMap<String, List<SysCodePojo>> sysCodeListCache;

	// syscode的map
	private ConcurrentMap<String, ConcurrentMap<String, SysCodePojo>> sysCodeCache;

	// city
	private CityCache cityCache;

	// 全部的国家
	private CountryCache countryCache;

	// stock
	private List<CStockPojo> stockCache;

	// fund
	private List<CFundPojo> fundCache;
}
