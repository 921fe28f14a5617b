// Stand-in for the commercial Aspose.Words library (com.aspose.words.PageSetup): how a section starts (w:type of its w:sectPr).
package com.aspose.words;

import org.w3c.dom.Element;

public class PageSetup {
    private static final String[] STARTS = {"continuous", "nextColumn", "nextPage", "evenPage", "oddPage"};
    private final Element sectPr;

    PageSetup(Element sectPr) {
        this.sectPr = sectPr;
    }

    /** A SectionStart value; every template's section has a w:type. */
    public void setSectionStart(int start) {
        Xml.set(Xml.child(sectPr, "type"), "val", STARTS[start]);
    }
}
