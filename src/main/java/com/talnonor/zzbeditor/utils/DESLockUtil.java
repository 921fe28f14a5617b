/*
 * Holds a key and a plaintext, and encrypt turns them into a DES cipher text written as uppercase
 * Hex.
 */
package com.talnonor.zzbeditor.utils;

import cn.hutool.crypto.SecureUtil;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

/**
 * c端加解密类：DES/ECB/PKCS5Padding，密钥取key的UTF-8前8字节（不足补0），结果为大写Hex
 */
public class DESLockUtil {

    private final String key;

    private final String plain;

    public DESLockUtil(String key, String plain) {
        this.key = key;
        this.plain = plain;
    }

    public String encrypt() throws Exception {
        // Locale.ROOT keeps the uppercasing independent of the default locale.
        return SecureUtil.des(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8)).encryptHex(plain).toUpperCase(Locale.ROOT);
    }
}
