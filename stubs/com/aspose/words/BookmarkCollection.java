// Stand-in for the commercial Aspose.Words library (com.aspose.words.BookmarkCollection): the bookmarks of a range.
package com.aspose.words;

import org.w3c.dom.Element;

import java.util.List;

public class BookmarkCollection {
    private final List<Element> starts;

    BookmarkCollection(List<Element> starts) {
        this.starts = starts;
    }

    /** The bookmark of that name (case-insensitive), or null. */
    public Bookmark get(String name) {
        for (Element s : starts) {
            if (name.equalsIgnoreCase(Xml.val(s, "name"))) {
                return new Bookmark(s);
            }
        }
        return null;
    }
}
