/*
 * Four preview strings with Lombok @Data accessors; none declares a default text.
 */
package com.talnonor.zzbeditor.entity.preview.duly;

import lombok.Data;

@Data
public class DulySocialAccountWord {

    private String p13useDate;
    private String p13account;
    private String p13attPlace;
    private String p13detail;

}
