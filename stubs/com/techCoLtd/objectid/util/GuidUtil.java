// Stand-in for the maker's id library (com.techCoLtd.objectid, not served): unique ids of new reports and rows.
package com.techCoLtd.objectid.util;

import cn.hutool.core.util.IdUtil;

public class GuidUtil {

    /** 24 位十六进制 ObjectId，全局唯一 */
    public static String get() {
        return IdUtil.objectId();
    }
}
