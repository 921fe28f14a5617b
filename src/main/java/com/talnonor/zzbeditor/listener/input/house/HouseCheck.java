/*
 * Flags a house address as failing. It returns TRUE when the object is not an IHousePojo, when the
 * address is blank, or when the address begins or ends with "&&". Only a non-blank address without
 * a leading or trailing "&&" returns FALSE.
 */
package com.talnonor.zzbeditor.listener.input.house;

import com.talnonor.zzbeditor.entity.input.house.IHousePojo;

import org.apache.commons.lang3.StringUtils;

/**
 * 房产校验工具
 */
public class HouseCheck {

    /**
     * 校验房产地址
     */
    public static Boolean checkAddress(Object pojo) {
        if (pojo instanceof IHousePojo && StringUtils.isNotBlank(((IHousePojo) pojo).getAddress())) {
            String address = ((IHousePojo) pojo).getAddress();
            if (address.startsWith("&&") || address.endsWith("&&")) {
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }
}
