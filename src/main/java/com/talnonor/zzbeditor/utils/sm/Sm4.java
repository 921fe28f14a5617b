/*
 * Encrypts and decrypts strings and files with the SM4 block cipher through the Bouncy Castle
 * provider, which is registered once when the class loads. Keys and IVs are passed as hex strings.
 * Encryption returns uppercase hex and string decryption returns UTF-8 text. The two-argument
 * string methods and the file methods use ECB with PKCS5 padding, while the three-argument methods
 * use CBC with an IV, so data must be decrypted by the counterpart with the same mode, key and IV.
 * Every failure is rethrown as an IllegalArgumentException wrapping the cause.
 */
package com.talnonor.zzbeditor.utils.sm;

import cn.hutool.core.io.FileUtil;
import cn.hutool.core.io.IoUtil;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.security.Security;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Hex;

/**
 * SM4加密算法
 */
public class Sm4 {

    private static final String SM4_ALGORITHM = "SM4";

    /**
     * 默认密钥长度
     */
    private static final int DEFAULT_KEY_SIZE = 128;

    /**
     * ECB
     */
    private static final String TRANSFORMATION_ECB = SM4_ALGORITHM + "/ECB/PKCS5Padding";


    /**
     * CBC
     */
    private static final String TRANSFORMATION_CBC = SM4_ALGORITHM + "/CBC/" + "PKCS5Padding";

    /**
     * Thirty-two hex characters decode to 16 bytes, the 128-bit key length that SM4 uses. Nothing
     * in this class references it.
     */
    public static final String DEFAULT_KEY = "F3BB58216794A2F9CDCA0DF9EB5C06B1";

    static {
        //安全提供者动态注册
        Security.addProvider(new BouncyCastleProvider());
    }

    /**
     * Prints one freshly generated hex key.
     */
    public static void main(String[] args) {
        System.out.println(generateKey());
    }

    /**
     * 支持128位密钥随机key
     *
     * @return Hex编码后的随机key
     */
    public static String generateKey() {
        // A 128-bit key comes out as 32 hex characters.
        return generateKey(DEFAULT_KEY_SIZE);
    }

    /**
     * 支持128位密钥随机key
     *
     * @return 指定密钥随机key
     */
    public static String generateKey(int keySize) {
        try {
            // The "BC" provider name resolves only because the static block registered Bouncy
            // Castle.
            KeyGenerator kg = KeyGenerator.getInstance(SM4_ALGORITHM, "BC");
            kg.init(keySize, new SecureRandom());
            byte[] encoded = kg.generateKey().getEncoded();
            // Uppercase hex decodes back through Hex.decode, so the result can be passed straight
            // in as keyHex.
            return Hex.toHexString(encoded).toUpperCase(Locale.ROOT);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String encrypt(String plainText, String keyHex) {
        try {
            if (plainText == null) {
                return null;
            }
            // No provider is named here, so the lookup uses any registered provider that offers
            // this transformation.
            Cipher cipher = Cipher.getInstance(TRANSFORMATION_ECB);
            SecretKeySpec keySpec = new SecretKeySpec(Hex.decode(keyHex), SM4_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            // PKCS5 padding rounds up to the next 16-byte block. For example, a 5-byte plaintext
            // gives 16 bytes (32 hex characters), and a 16-byte plaintext gives 32 bytes (64 hex
            // characters).
            byte[] outputBytes = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            return Hex.toHexString(outputBytes).toUpperCase(Locale.ROOT);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String decrypt(String cipherDataHex, String keyHex) {
        try {
            // Null passes through as null instead of throwing.
            if (cipherDataHex == null) {
                return null;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION_ECB);
            SecretKeySpec keySpec = new SecretKeySpec(Hex.decode(keyHex), SM4_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            // Padding that does not check out after decryption, for example from a wrong key,
            // surfaces as an IllegalArgumentException.
            byte[] outputBytes = cipher.doFinal(Hex.decode(cipherDataHex));
            return new String(outputBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static void encryptFile(String sourceFile, String encryptFile, String key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION_ECB, "BC");
            SecretKeySpec keySpec = new SecretKeySpec(Hex.decode(key), SM4_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            // The source is encrypted as it is read, and the padded final block is produced when
            // the stream reaches its end.
            CipherInputStream cipherInputStream = new CipherInputStream(new FileInputStream(sourceFile), cipher);
            FileUtil.writeFromStream(cipherInputStream, encryptFile);
            IoUtil.close(cipherInputStream);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static void decryptFile(String encryptFile, String sourceFile, String key) {
        ByteArrayInputStream in = null;
        try (FileInputStream fileInputStream = new FileInputStream(encryptFile)) {
            // The whole encrypted file is read into memory before decryption starts.
            byte[] bytes = IoUtil.readBytes(fileInputStream);
            in = IoUtil.toStream(bytes);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION_ECB, "BC");
            SecretKeySpec keySpec = new SecretKeySpec(Hex.decode(key), SM4_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            CipherOutputStream cipherOutputStream = new CipherOutputStream(FileUtil.getOutputStream(sourceFile), cipher);
            IoUtil.copy(in, cipherOutputStream);
            // closing writes the final block
            IoUtil.close(cipherOutputStream);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        } finally {
            // The in-memory stream is closed even when decryption fails.
            if (in != null) {
                IoUtil.close(in);
            }
        }
    }

    /**
     * 根据密钥和初始向量进行加密
     *
     * @param plainText :加密文本
     * @param keyHex   :密钥
     * @param ivHex    :初始向量
     * @return 返回加密向量的Hex编码的字符串
     */
    public static String encrypt(String plainText, String keyHex, String ivHex) {
        try {
            if (plainText == null) {
                return null;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION_CBC);
            SecretKeySpec keySpec = new SecretKeySpec(Hex.decode(keyHex), SM4_ALGORITHM);
            // The IV must decode to 16 bytes, the SM4 block size. Any other length makes init
            // fail, which is rethrown as an IllegalArgumentException.
            IvParameterSpec ivSpec = new IvParameterSpec(Hex.decode(ivHex));
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            // With the same key, different IVs give different ciphertext for the same plaintext.
            byte[] outputBytes = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            return Hex.toHexString(outputBytes).toUpperCase(Locale.ROOT);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * 根据密钥和初始向量进行解密
     *
     * @param cipherDataHex :加密向量Hex字符串
     * @param keyHex        :密钥
     * @param ivHex         :初始向量
     * @return 返回解密后的字符串
     */
    public static String decrypt(String cipherDataHex, String keyHex, String ivHex) {
        try {
            if (cipherDataHex == null) {
                return null;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION_CBC);
            SecretKeySpec keySpec = new SecretKeySpec(Hex.decode(keyHex), SM4_ALGORITHM);
            // ivHex must be the same value that was used for encryption. With a different IV, CBC
            // decryption garbles the first block, and a different key usually fails the padding
            // check.
            IvParameterSpec ivSpec = new IvParameterSpec(Hex.decode(ivHex));
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            byte[] outputBytes = cipher.doFinal(Hex.decode(cipherDataHex));
            return new String(outputBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
