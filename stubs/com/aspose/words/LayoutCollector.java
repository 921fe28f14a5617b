// Stand-in for the commercial Aspose.Words library (com.aspose.words.LayoutCollector): page numbers from the replacement's own
// PDF layout, the same one Document.save gives.
package com.aspose.words;

import org.apache.pdfbox.pdmodel.PDDocument;

import java.util.Map;

public class LayoutCollector {
    private final Document doc;
    private Map<org.w3c.dom.Node, Integer> pages;

    public LayoutCollector(Document doc) {
        this.doc = doc;
    }

    /** The 1-based page the node lies on, 0 when it is not laid out (e.g. in a header). Laid out once, on first use. */
    public int getEndPageIndex(Node node) throws Exception {
        if (pages == null) {
            Layout layout = new Layout(doc);
            try (PDDocument ignored = layout.render()) {
                pages = layout.pages;
            }
        }
        return pages.getOrDefault(node.node, 0);
    }
}
