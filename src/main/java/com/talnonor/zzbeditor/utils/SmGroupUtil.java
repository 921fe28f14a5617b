/*
 * Thin facade over the project's Sm2, Sm3 and Sm4 helpers. It offers SM4 string encryption and
 * decryption under a given or default key, SM4 file encryption with parameter checks and target
 * preparation, SM3 digests, and SM2 key pairs with public-key encryption. The one-argument SM4
 * string methods and the two-argument file methods all use Sm4.DEFAULT_KEY, so their output can
 * only be reversed by the matching default-key method.
 */
package com.talnonor.zzbeditor.utils;

import cn.hutool.core.io.FileUtil;

import com.talnonor.zzbeditor.utils.sm.Sm2;
import com.talnonor.zzbeditor.utils.sm.Sm2KeyPair;
import com.talnonor.zzbeditor.utils.sm.Sm3;
import com.talnonor.zzbeditor.utils.sm.Sm4;

import org.apache.commons.lang3.StringUtils;

public class SmGroupUtil {

    /**
     * A null length falls back to Sm4.generateKey() with its own default; any other value is
     * passed on unchanged.
     */
    public static String generateKeyBySmFour(Integer length) {
        if (length == null) {
            return Sm4.generateKey();
        }
        return Sm4.generateKey(length);
    }

    public static String encryptBySmFour(String plainText) {
        return Sm4.encrypt(plainText, Sm4.DEFAULT_KEY);
    }

    public static String decryptBySmFour(String cipherDataHex) {
        return Sm4.decrypt(cipherDataHex, Sm4.DEFAULT_KEY);
    }

    public static String encryptBySmFour(String plainText, String keyHex) {
        return Sm4.encrypt(plainText, keyHex);
    }

    public static String decryptBySmFour(String cipherDataHex, String keyHex) {
        return Sm4.decrypt(cipherDataHex, keyHex);
    }

    public static void encryptFile(String sourceFile, String encryptFile) {
        encryptFile(sourceFile, encryptFile, Sm4.DEFAULT_KEY);
    }

    public static void decryptFile(String encryptFile, String sourceFile) {
        decryptFile(encryptFile, sourceFile, Sm4.DEFAULT_KEY);
    }

    /**
     * Throws IllegalArgumentException when any argument is blank or the source is not an existing
     * file. An existing target is emptied and a missing one is created before Sm4 writes into it.
     */
    public static void encryptFile(String sourceFile, String encryptFile, String key) {
        validFileParams(StringUtils.isAnyBlank(sourceFile, encryptFile, key), "params error");
        validFileParams(!FileUtil.isFile(sourceFile), "file not exist");
        if(FileUtil.isFile(encryptFile)){
            FileUtil.clean(encryptFile);
        }else {
            FileUtil.touch(encryptFile);
        }
        Sm4.encryptFile(sourceFile, encryptFile, key);
    }

    private static void validFileParams(boolean invalid, String paramsError) {
        if (invalid) {
            throw new IllegalArgumentException(paramsError);
        }
    }

    /**
     * Mirrors encryptFile: here encryptFile is the input that must exist, and sourceFile is the
     * output that is emptied or created. The existence-check message reports that the source file
     * is missing.
     */
    public static void decryptFile(String encryptFile, String sourceFile, String key) {
        validFileParams(StringUtils.isAnyBlank(sourceFile, encryptFile, key), "params error");
        validFileParams(!FileUtil.isFile(encryptFile), "源文件不存在");
        if(FileUtil.isFile(sourceFile)){
            FileUtil.clean(sourceFile);
        }else {
            FileUtil.touch(sourceFile);
        }
        Sm4.decryptFile(encryptFile, sourceFile, key);
    }

    public static String getDigestBySmThree(String data) {
        return Sm3.getDigest(data);
    }

    public static Sm2KeyPair getKeyPairBySmTwo() {
        return Sm2.generateSm2Keys(false);
    }

    public static String encryptBySmTwo(String data, String publicKey) {
        return Sm2.encrypt(data, publicKey);
    }

    public static String decryptBySmTwo(String cipherData, String privateKey) {
        return Sm2.decrypt(cipherData, privateKey);
    }

    /**
     * Decrypts a fixed hex string with the default key and prints the result.
     */
    public static void main(String[] args) {
        String cipherHex="7B896886E08C764FDEF9FE01ADC5BA688349933654374F944E012BCC9CD5F9F7";
        String decrypted = decryptBySmFour(cipherHex);
        System.out.println(decrypted);
    }
}
