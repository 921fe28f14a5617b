package com.talnonor.zzbeditor.utils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.util.encoders.Hex;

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
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8), "DES"));
        return Hex.toHexString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8))).toUpperCase(Locale.ROOT);
    }
}
