// Stand-in for the commercial Aspose.Words library (com.aspose.words.FieldCollection): the fields of a range, merge fields as FieldMergeField.
package com.aspose.words;

import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FieldCollection implements Iterable<Field> {
    private final List<Field> fields = new ArrayList<>();

    FieldCollection(List<Element> fldSimple) {
        for (Element e : fldSimple) {
            fields.add(Xml.mergeName(e) != null ? new FieldMergeField(e) : new Field(e));
        }
    }

    @Override
    public Iterator<Field> iterator() {
        return fields.iterator();
    }
}
