package com.talnonor.zzbeditor.controller.supply;

/**
 * 校验位验证，同填报的校验
 */
public class ValidateUtils extends com.talnonor.zzbeditor.controller.input.ValidateUtils {
}
