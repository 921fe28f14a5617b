/*
 * Holds fixed version strings and compares versions written as a leading letter followed by four
 * dot-separated numbers, segment by segment.
 */
package com.talnonor.zzbeditor.utils;

public class VersionUtils {
    /** 软件版本验证 */
    public static final String MANAGEMENT_VERSION = "V2.0.0.0";
    public static final String EDITOR_VERSION = "V1.0.0.0";
    public static final String UNIT_VERSION = "V2.0.0.1";
    public static final String EDITOR_LIMIT = "0";

    /**
     * -1小于，0等于，1大于
     */
    public static int compareSoftVersion(String v1, String v2) {
        String[] vv1=v1.substring(1).split("[.]");
        String[] vv2=v2.substring(1).split("[.]");
        //逐段比较四段版本号
        for(int i=0; i<4; i++) {
            int c1 = Integer.parseInt(vv1[i]);
            int c2 = Integer.parseInt(vv2[i]);
            if(c1!=c2) {
                if(c1 > c2) {
                    return 1;
                }else if (c1 < c2){
                    return -1;
                }
            }
        }
        // All four segments are equal.
        return 0;
    }
}
