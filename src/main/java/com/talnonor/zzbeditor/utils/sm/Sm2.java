package com.talnonor.zzbeditor.utils.sm;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Locale;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.util.encoders.Hex;

/**
 * SM2加密算法（曲线sm2p256v1，密文C1C3C2，Hex编码）
 */
public class Sm2 {

    private static final X9ECParameters X9 = GMNamedCurves.getByName("sm2p256v1");

    private static final ECDomainParameters DOMAIN = new ECDomainParameters(X9.getCurve(), X9.getG(), X9.getN(), X9.getH());

    /**
     * @param compressed 公钥是否压缩编码
     */
    public static Sm2KeyPair generateSm2Keys(boolean compressed) {
        ECKeyPairGenerator generator = new ECKeyPairGenerator();
        generator.init(new ECKeyGenerationParameters(DOMAIN, new SecureRandom()));
        AsymmetricCipherKeyPair pair = generator.generateKeyPair();
        byte[] q = ((ECPublicKeyParameters) pair.getPublic()).getQ().getEncoded(compressed);
        BigInteger d = ((ECPrivateKeyParameters) pair.getPrivate()).getD();
        return new Sm2KeyPair(Hex.toHexString(q).toUpperCase(Locale.ROOT), String.format("%064X", d));
    }

    public static String encrypt(String planText, String publicKeyHex) {
        try {
            ECPublicKeyParameters key = new ECPublicKeyParameters(X9.getCurve().decodePoint(Hex.decode(publicKeyHex)), DOMAIN);
            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            engine.init(true, new ParametersWithRandom(key, new SecureRandom()));
            byte[] in = planText.getBytes(StandardCharsets.UTF_8);
            return Hex.toHexString(engine.processBlock(in, 0, in.length)).toUpperCase(Locale.ROOT);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String decrypt(String cipherDataHex, String privateKeyHex) {
        try {
            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            engine.init(false, new ECPrivateKeyParameters(new BigInteger(privateKeyHex, 16), DOMAIN));
            byte[] in = Hex.decode(cipherDataHex);
            return new String(engine.processBlock(in, 0, in.length), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
