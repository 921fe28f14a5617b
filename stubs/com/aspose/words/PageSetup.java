// Stand-in for the commercial Aspose.Words library (com.aspose.words.PageSetup): how a section starts (w:type of its w:sectPr).
package com.aspose.words;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PageSetup {
    private static final String[] STARTS = {"continuous", "nextColumn", "nextPage", "evenPage", "oddPage"};
    private final Element sectPr;

    PageSetup(Element sectPr) {
        this.sectPr = sectPr;
    }

    /** A SectionStart value. */
    public void setSectionStart(int start) {
        Element type = Xml.child(sectPr, "type");
        if (type == null) {
            // schema order: header/footer references and note properties come before w:type
            Node at = sectPr.getFirstChild();
            while (at != null && !(at instanceof Element) || Xml.is(at, "headerReference") || Xml.is(at, "footerReference") || Xml.is(at, "footnotePr") || Xml.is(at, "endnotePr")) {
                at = at.getNextSibling();
            }
            type = (Element) sectPr.insertBefore(Xml.el(sectPr, "type"), at);
        }
        Xml.set(type, "val", STARTS[start]);
    }
}
