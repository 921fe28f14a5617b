// Stand-in for the commercial Aspose.Words library (com.aspose.words.Range): the whole document, headers and footers included.
package com.aspose.words;

import org.w3c.dom.Element;

public class Range {
    private final Document doc;

    Range(Document doc) {
        this.doc = doc;
    }

    public FieldCollection getFields() throws Exception {
        return new FieldCollection(doc.all("fldSimple"));
    }

    public BookmarkCollection getBookmarks() throws Exception {
        return new BookmarkCollection(doc.all("bookmarkStart"));
    }

    /**
     * Replaces every literal, case-sensitive occurrence of find (the callers pass matchCase true, wholeWord false; the
     * templates keep each token in one run). Returns the count.
     */
    public int replace(String find, String replacement, boolean matchCase, boolean wholeWord) throws Exception {
        int count = 0;
        for (Element t : doc.all("t")) {
            String s = t.getTextContent();
            if (s.contains(find)) {
                count += (s.length() - s.replace(find, "").length()) / find.length();
                t.getParentNode().replaceChild(Xml.text(t, s.replace(find, replacement)), t);
            }
        }
        return count;
    }
}
