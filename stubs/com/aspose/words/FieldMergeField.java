// Stand-in for the commercial Aspose.Words library (com.aspose.words.FieldMergeField): a MERGEFIELD.
package com.aspose.words;

import org.w3c.dom.Element;

public class FieldMergeField extends Field {
    FieldMergeField(Element element) {
        super(element);
    }

    public String getFieldName() {
        return Xml.mergeName(element);
    }
}
