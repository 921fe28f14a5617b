// Stand-in for the commercial Aspose.Words library (com.aspose.words.Font): the run properties DocumentBuilder writes with.
package com.aspose.words;

import org.w3c.dom.Element;

public class Font {
    /** w:rPr; replaced by DocumentBuilder on every move. */
    Element rPr;

    public void setName(String name) {
        Element f = prop("rFonts");
        for (String a : new String[]{"ascii", "hAnsi", "eastAsia", "cs"}) {
            Xml.set(f, a, name);
        }
    }

    /** Size in points. */
    public void setSize(double size) {
        String halfPoints = String.valueOf(Math.round(size * 2));
        Xml.set(prop("sz"), "val", halfPoints);
        Xml.set(prop("szCs"), "val", halfPoints);
    }

    private Element prop(String name) {
        Element e = Xml.child(rPr, name);
        return e != null ? e : (Element) rPr.appendChild(Xml.el(rPr, name));
    }
}
