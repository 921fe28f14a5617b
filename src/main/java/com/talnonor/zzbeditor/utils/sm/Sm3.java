/*
 * Hashes text with SM3 into a 256-bit digest, returned as 64 uppercase Hex characters.
 */
package com.talnonor.zzbeditor.utils.sm;

import cn.hutool.crypto.SmUtil;

import java.util.Locale;

/**
 * SM3摘要算法
 */
public class Sm3 {

    /**
     * @return UTF-8文本摘要的Hex编码
     */
    public static String getDigest(String data) {
        return SmUtil.sm3(data).toUpperCase(Locale.ROOT);
    }
}
