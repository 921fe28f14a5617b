package com.talnonor.zzbeditor.utils.sm;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.util.encoders.Hex;

/**
 * SM3摘要算法
 */
public class Sm3 {

    /**
     * @return UTF-8文本摘要的Hex编码
     */
    public static String getDigest(String data) {
        byte[] in = data.getBytes(StandardCharsets.UTF_8);
        SM3Digest digest = new SM3Digest();
        digest.update(in, 0, in.length);
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        return Hex.toHexString(out).toUpperCase(Locale.ROOT);
    }
}
