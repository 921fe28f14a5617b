// Stand-in for the commercial Aspose.Words library (com.aspose.words.Bookmark).
package com.aspose.words;

import org.w3c.dom.Element;

public class Bookmark {
    private final Element start;

    Bookmark(Element start) {
        this.start = start;
    }

    public BookmarkStart getBookmarkStart() {
        return new BookmarkStart(start);
    }
}
