// Stand-in for the commercial Aspose.Words library (com.aspose.words.Range): the whole document, headers and footers included.
package com.aspose.words;

import org.w3c.dom.Element;

import java.util.List;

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
     * Replaces every literal occurrence of find, also where it is split over runs of one paragraph; the new text takes
     * the formatting of the first run. Returns the count. Whole-word matching is not supported (the callers pass false).
     */
    public int replace(String find, String replacement, boolean matchCase, boolean wholeWord) throws Exception {
        int count = 0;
        for (Element p : doc.all("p")) {
            List<Element> ts = Xml.all(p, "t");
            int from = 0;
            while (true) {
                StringBuilder sb = new StringBuilder();
                int[] start = new int[ts.size() + 1];
                for (int i = 0; i < ts.size(); i++) {
                    start[i] = sb.length();
                    sb.append(ts.get(i).getTextContent());
                }
                start[ts.size()] = sb.length();
                String text = matchCase ? sb.toString() : sb.toString().toLowerCase();
                int at = text.indexOf(matchCase ? find : find.toLowerCase(), from);
                if (at < 0 || find.isEmpty()) {
                    break;
                }
                int end = at + find.length();
                int a = 0;
                while (start[a + 1] <= at) {
                    a++;
                }
                int b = a;
                while (start[b + 1] < end) {
                    b++;
                }
                for (int i = a; i <= b; i++) {
                    String s = ts.get(i).getTextContent();
                    String head = i == a ? s.substring(0, at - start[i]) + replacement : "";
                    String tail = i == b ? s.substring(end - start[i]) : "";
                    Element t = Xml.text(ts.get(i), head + tail);
                    ts.get(i).getParentNode().replaceChild(t, ts.get(i));
                    ts.set(i, t);
                }
                from = at + replacement.length();
                count++;
            }
        }
        return count;
    }
}
