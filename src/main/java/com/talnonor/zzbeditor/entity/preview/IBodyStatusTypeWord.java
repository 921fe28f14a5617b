/*
 * Five numbered body-status strings with Lombok accessors, no base class and no converting
 * constructor.
 */
package com.talnonor.zzbeditor.entity.preview;

import lombok.Data;

@Data
public class IBodyStatusTypeWord {

    private String bodyStatusType01;

    private String bodyStatusType02;

    private String bodyStatusType03;

    private String bodyStatusType04;

    private String bodyStatusType05;
}
