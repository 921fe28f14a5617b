// Stand-in for the commercial Aspose.Words library (com.aspose.words.Field): a field, held as a w:fldSimple whose children are its result.
package com.aspose.words;

import org.w3c.dom.Element;

public class Field {
    final Element element;

    Field(Element element) {
        this.element = element;
    }

    /** Replaces the shown result and keeps the field. */
    public void setResult(String text) {
        Element r = Xml.el(element, "r");
        r.appendChild(format(element));
        r.appendChild(Xml.text(element, text));
        while (element.getFirstChild() != null) {
            element.removeChild(element.getFirstChild());
        }
        element.appendChild(r);
    }

    /** A copy of the field's run properties: those of its result, else of its paragraph mark. */
    static Element format(Element fld) {
        Element rPr = Xml.child(Xml.child(fld, "r"), "rPr");
        if (rPr == null) {
            rPr = Xml.child(Xml.child(Xml.ancestor(fld, "p"), "pPr"), "rPr");
        }
        return rPr == null ? Xml.el(fld, "rPr") : (Element) rPr.cloneNode(true);
    }
}
