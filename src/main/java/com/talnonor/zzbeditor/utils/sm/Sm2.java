/*
 * Generates SM2 key pairs, encrypts with a public key and decrypts with a private key; keys and
 * cipher text are all Hex.
 */
package com.talnonor.zzbeditor.utils.sm;

import cn.hutool.core.util.HexUtil;
import cn.hutool.crypto.SmUtil;
import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.SM2;

import java.util.Locale;

/**
 * SM2加密算法（曲线sm2p256v1，密文C1C3C2，Hex编码）
 */
public class Sm2 {

    /**
     * @param compressed 公钥是否压缩编码
     */
    public static Sm2KeyPair generateSm2Keys(boolean compressed) {
        SM2 sm2 = SmUtil.sm2();
        // Both keys come out uppercase. A compressed public point is 33 bytes (66 Hex characters),
        // an uncompressed one 65 bytes (130).
        return new Sm2KeyPair(HexUtil.encodeHexStr(sm2.getQ(compressed), false), sm2.getDHex().toUpperCase(Locale.ROOT));
    }

    public static String encrypt(String plainText, String publicKeyHex) {
        return SmUtil.sm2(null, publicKeyHex).encryptHex(plainText, KeyType.PublicKey).toUpperCase(Locale.ROOT);
    }

    public static String decrypt(String cipherDataHex, String privateKeyHex) {
        return SmUtil.sm2(privateKeyHex, null).decryptStr(cipherDataHex, KeyType.PrivateKey);
    }
}
