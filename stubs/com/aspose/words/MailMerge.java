// Stand-in for the commercial Aspose.Words library (com.aspose.words.MailMerge): mail merge with regions.
package com.aspose.words;

import com.aspose.words.net.System.Data.DataRow;
import com.aspose.words.net.System.Data.DataTable;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.util.ArrayList;
import java.util.List;

public class MailMerge {
    private final Document doc;

    MailMerge(Document doc) {
        this.doc = doc;
    }

    /**
     * Every region TableStart:&lt;table&gt; … TableEnd:&lt;table&gt; (case-insensitive) is repeated once per row: the table
     * rows it spans, or else the paragraphs. In each copy the merge fields named like a column get the row's value
     * (trimmed); other fields stay.
     */
    public void executeWithRegions(DataTable table) throws Exception {
        String startName = "TableStart:" + table.getTableName();
        String endName = "TableEnd:" + table.getTableName();
        DocumentBuilder builder = new DocumentBuilder(doc);
        Element start;
        while ((start = doc.mergeField(startName, null)) != null) {
            Element end = doc.mergeField(endName, start);
            Node box = start;
            while (!contains(box, end)) {
                box = box.getParentNode();
            }
            Element p = Xml.ancestor(box, "p");
            box = p != null ? p.getParentNode() : Xml.is(box, "tr") ? box.getParentNode() : box;
            Node first = start;
            while (first.getParentNode() != box) {
                first = first.getParentNode();
            }
            List<Node> template = new ArrayList<>();
            for (Node n = first; template.isEmpty() || !contains(template.get(template.size() - 1), end); n = n.getNextSibling()) {
                template.add(n);
            }
            for (DataRow row : table.getRows()) {
                for (Node n : template) {
                    Node copy = box.insertBefore(n.cloneNode(true), first);
                    if (copy instanceof Element) {
                        for (Element f : Xml.all(copy, "fldSimple")) {
                            String name = Xml.mergeName(f);
                            int column = name == null ? -1 : indexOf(table.getColumns(), name);
                            if (startName.equalsIgnoreCase(name) || endName.equalsIgnoreCase(name)) {
                                f.getParentNode().removeChild(f);
                            } else if (column >= 0) {
                                builder.moveTo(f);
                                Object v = row.get(column);
                                builder.write(v == null ? "" : v.toString().strip());
                            }
                        }
                    }
                }
            }
            template.forEach(box::removeChild);
        }
    }

    private static boolean contains(Node a, Node b) {
        return a == b || (a.compareDocumentPosition(b) & Node.DOCUMENT_POSITION_CONTAINED_BY) != 0;
    }

    private static int indexOf(List<String> columns, String name) {
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }
}
