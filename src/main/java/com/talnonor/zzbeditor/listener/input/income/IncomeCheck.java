/*
 * Flags an income entity whose total is exactly zero. It returns TRUE for a zero total and for any
 * object that is not an IIncomePojo. A null or non-zero total returns FALSE.
 */
package com.talnonor.zzbeditor.listener.input.income;

import com.talnonor.zzbeditor.entity.input.income.IIncomePojo;

/**
 * @description: 收入相关的校验
 */
public class IncomeCheck {

    /**
     * 校验总收入，当总收入==0的时候返回true
     */
    public static Boolean checkTotal(Object pojo) {
        if (pojo instanceof IIncomePojo) {
            Double total = ((IIncomePojo) pojo).getTotal();
            if (total != null && total == 0D) {
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }
}
