// Stand-in for the commercial Aspose.Words library (com.aspose.words.Section): a section, given by its w:sectPr.
package com.aspose.words;

import org.w3c.dom.Element;

public class Section {
    private final Element sectPr;

    Section(Element sectPr) {
        this.sectPr = sectPr;
    }

    public PageSetup getPageSetup() {
        return new PageSetup(sectPr);
    }
}
