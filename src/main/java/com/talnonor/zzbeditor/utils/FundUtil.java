/*
 * Converts between fund names and fund codes by scanning the fund list cached by
 * ConstantCacheUtils and matching case-insensitively. Both directions return an empty string when
 * nothing can be resolved.
 */
package com.talnonor.zzbeditor.utils;

import cn.hutool.core.collection.CollUtil;

import com.talnonor.zzbeditor.entity.common.fund.CFundPojo;

import java.util.List;
import java.util.stream.Collectors;

public class FundUtil {

    public static String getCodeByName(String name) {
        List<CFundPojo> cFundPojoList = ConstantCacheUtils.getFundList();
        if (CollUtil.isNotEmpty(cFundPojoList)) {
            // A code comes back only when exactly one entry matches; no match, several matches or
            // an empty cache all give "", and a null name matches nothing.
            List<String> collect = cFundPojoList.stream().filter(m -> m.getFundName().equalsIgnoreCase(name)).map(CFundPojo::getFundCode).collect(Collectors.toList());
            return collect != null && collect.size() == 1 ? collect.get(0) : "";
        }
        return "";
    }

    public static String getNameByCode(String code) {
        List<CFundPojo> cFundPojoList = ConstantCacheUtils.getFundList();
        if (CollUtil.isNotEmpty(cFundPojoList)) {
            // Mirror of getCodeByName: exactly one case-insensitive code match is required,
            // otherwise "".
            List<String> collect = cFundPojoList.stream().filter(m -> m.getFundCode().equalsIgnoreCase(code)).map(CFundPojo::getFundName).collect(Collectors.toList());
            return collect != null && collect.size() == 1 ? collect.get(0) : "";
        }
        return "";
    }
}
