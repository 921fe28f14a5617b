/*
 * Checks a social credit code: its length must be 18 or 15 and it may hold only ASCII letters and
 * digits, after which ValidateUtils.validate decides. Any exception, including the one a null code
 * raises, yields false.
 */
package com.talnonor.zzbeditor.controller.input;

import java.util.regex.Pattern;

/**
 * 企业经营单位信息处理
 *
 */
public class BusinessController {

    /**
     * 验证社会信用代码
     * @param code 待验证的代码
     * @return 验证通过时返回 true
     */
    public boolean validateCreditCode(String code){
        try {
            // 社会信用码 为18位或15位
            if(code.length() != 18 && code.length() != 15){
                return false;
            }
            // 参数由 数字 和 字母组成
            String reg = "^[A-Za-z0-9]+$";
            if(!Pattern.matches(reg,code)){
                return false;
            }
            if(new ValidateUtils().validate(code)){
               return true;
            }else{
               return false;
            }
        }catch(Exception e){
           e.printStackTrace();
           return false;
        }
    }
}
