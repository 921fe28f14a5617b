/*
 * Checks an enterprise code by its length alone. Codes of 18 characters are uppercased and handed
 * to Hutool's credit-code check. Codes of 15 characters run the MOD 11,10 loop below, and any
 * other length fails.
 */
package com.talnonor.zzbeditor.controller.input;

import cn.hutool.core.util.CreditCodeUtil;

/**
 * 校验位验证：18位统一社会信用代码（GB 32100-2015），15位工商注册号（ISO 7064 MOD 11,10）
 */
public class ValidateUtils {

    public boolean validate(String code) {
        if (code.length() == 18) {
            return CreditCodeUtil.isCreditCode(code.toUpperCase());
        }
        if (code.length() != 15) {
            return false;
        }
        int p = 10;
        for (int i = 0; i < 15; i++) {
            int digit = Character.digit(code.charAt(i), 10);
            if (digit < 0) {
                return false;
            }
            int s = p % 11 + digit;
            if (i == 14) {
                return s % 10 == 1;
            }
            // The next weight is the last digit of s doubled, with 0 counting as 10. For example,
            // a first digit 1 gives s = 10 + 1 = 11, so p = 1 * 2 = 2.
            p = (s % 10 == 0 ? 10 : s % 10) * 2;
        }
        return false;
    }
}
