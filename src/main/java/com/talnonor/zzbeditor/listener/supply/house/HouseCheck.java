/*
 * Address check for house records: any other object, or a house record with a blank address,
 * returns true.
 */
package com.talnonor.zzbeditor.listener.supply.house;

import com.talnonor.zzbeditor.entity.input.house.IHousePojo;

import org.apache.commons.lang3.StringUtils;

public class HouseCheck {

    /**
     * 房产检查
     */
    public static Boolean checkAddress(Object o){
        //房产表校验地址
        if (o instanceof IHousePojo && StringUtils.isNotBlank(((IHousePojo) o).getAddress())){
            String address = ((IHousePojo) o).getAddress();
            // Example: "&&x" or "x&&" gives true, while "a&&b" gives false.
            return address.startsWith("&&") || address.endsWith("&&");
        }
        return true;

    }
}
