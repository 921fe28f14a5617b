package com.talnonor.zzbeditor.utils.sm;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * SM2密钥对（Hex编码）
 */
@Data
@AllArgsConstructor
public class Sm2KeyPair {

    /**
     * 公钥，EC点编码
     */
    private String publicKey;

    /**
     * 私钥，64位Hex
     */
    private String privateKey;
}
