/*
 * Checks a unified social credit code. The code must be 15 or 18 characters long and contain only
 * ASCII letters and digits; after that, ValidateUtils decides the check digit. Any exception, such
 * as a null code, is printed and gives false.
 */
package com.talnonor.zzbeditor.controller.supply;

import java.util.regex.Pattern;

public class BusinessController {

    /**
     * 统一社会信用代码校验
     */
    public boolean validateCreditCode(String creditCode) {
        try {
            if (creditCode.length() != 18 && creditCode.length() != 15) {
                return false;
            }
            //只允许阿拉伯数字或英文字母
            String reg = "^[A-Za-z0-9]+$";
            boolean result=Pattern.matches(reg,creditCode);
            if(!result) {
                return false;
            }
            //校验位验证
            ValidateUtils validateUtils = new ValidateUtils();
             if (validateUtils.validate(creditCode)) {
                 return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return  false;
    }
}
