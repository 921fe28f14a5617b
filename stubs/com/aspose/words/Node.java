// Stand-in for the commercial Aspose.Words library (com.aspose.words.Node): a node of the document tree.
package com.aspose.words;

public class Node {
    final org.w3c.dom.Node node;

    Node(org.w3c.dom.Node node) {
        this.node = node;
    }
}
