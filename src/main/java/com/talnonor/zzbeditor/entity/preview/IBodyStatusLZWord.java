/*
 * Two body-status strings with Lombok accessors and no base class.
 */
package com.talnonor.zzbeditor.entity.preview;

import lombok.Data;

@Data
public class IBodyStatusLZWord {

    private String bodyStatusLZ1;

    private String bodyStatusLZ0;

}
