/*
 * An income record passes only when its total is non-null and exactly zero; a null total fails,
 * and any other object passes.
 */
package com.talnonor.zzbeditor.listener.supply.income;

import com.talnonor.zzbeditor.entity.input.income.IIncomePojo;

public class IncomeCheck {

    public static Boolean checkTotal(Object o) {
        if(o instanceof  IIncomePojo){
            Double total = ((IIncomePojo) o).getTotal();
            return (total != null && total == 0) ;
        }
        return true;
    }

}
