// Stand-in for the commercial Aspose.Words library (com.aspose.words.BookmarkStart): the w:bookmarkStart of a bookmark.
package com.aspose.words;

public class BookmarkStart extends Node {
    BookmarkStart(org.w3c.dom.Node node) {
        super(node);
    }
}
