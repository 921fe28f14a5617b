// Stand-in for the commercial Aspose.Words library: the replacement's own page layout, drawn with PDFBox. It knows
// what the report templates use: sections (size, margins, continuous or new-page start, default header), paragraphs
// (runs with font, size, bold; alignment; line and page breaks; tabs), bordered tables with a grid and rows split over
// pages, inline pictures, bookmarks. Text wraps at spaces and between CJK characters; each character is drawn in the
// first font that has it.
package com.aspose.words;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.pdmodel.graphics.state.RenderingMode;
import org.apache.poi.openxml4j.opc.PackagePart;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Layout {
    private static final float SINGLE = 1.3f;
    private static final float DESCENT = 0.28f;
    private static final float TAB_STOP = 36;
    /** Left and right cell padding: Word's default, 108 twips. */
    private static final float PAD = 5.4f;
    private static final int TEXT = 0, SPACE = 1, TAB = 2, BREAK = 3, PAGE = 4, IMAGE = 5, MARK = 6;
    /** Page (1-based) of every bookmark start laid out in the main text. */
    final Map<Node, Integer> pages = new HashMap<>();
    private final Document doc;
    private final PDDocument pd = new PDDocument();
    private final List<FontSettings.Face> faces = FontSettings.getDefaultInstance().faces();
    private final Map<FontSettings.Face, PDType0Font> fonts = new HashMap<>();
    private final Map<String, FontSettings.Face> named = new HashMap<>();
    /** The document's default run properties. */
    private Element defaultRun;
    private List<Element> sections;
    private int section;
    private PDPageContentStream cs;
    private float top, bottom, left, width, y;

    Layout(Document doc) throws Exception {
        this.doc = doc;
        Element root = doc.dom(doc.related(doc.main(), "styles")).getDocumentElement();
        defaultRun = Xml.child(Xml.child(Xml.child(root, "docDefaults"), "rPrDefault"), "rPr");
    }

    PDDocument render() throws Exception {
        Element body = doc.body();
        sections = Xml.all(body, "sectPr");
        newPage();
        flow(body);
        cs.close();
        return pd;
    }

    /** The main text, switching section after each paragraph that ends one. */
    private void flow(Element container) throws Exception {
        for (Node n = container.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (Xml.is(n, "p") || Xml.is(n, "tbl")) {
                for (Blk b : block((Element) n, width, doc.main())) {
                    place(b);
                }
                if (Xml.child(Xml.child(n, "pPr"), "sectPr") != null && section + 1 < sections.size()) {
                    section++;
                    if (!"continuous".equals(Xml.val(Xml.child(sections.get(section), "type"), "val"))) {
                        newPage();
                    }
                }
            }
        }
    }

    private void place(Blk b) throws Exception {
        if (y < top && (b.brk || b.h > y - bottom && (!(b instanceof Row) || b.h <= top - bottom))) {
            newPage();
        }
        while (b instanceof Row && b.h > y - bottom) {
            Row rest = ((Row) b).cut(y - bottom, y >= top);
            if (rest != null) {
                draw(b, left, y);
                b = rest;
            }
            newPage();
        }
        draw(b, left, y);
        y -= b.h;
    }

    private void draw(Blk b, float x, float top) throws IOException {
        b.paint(x, top);
        for (Node m : b.marks) {
            pages.put(m, pd.getNumberOfPages());
        }
    }

    private void newPage() throws Exception {
        if (cs != null) {
            cs.close();
        }
        Element size = Xml.child(sections.get(section), "pgSz");
        Element margin = Xml.child(sections.get(section), "pgMar");
        float pageWidth = pt(Xml.val(size, "w"));
        float pageHeight = pt(Xml.val(size, "h"));
        PDPage page = new PDPage(new PDRectangle(pageWidth, pageHeight));
        pd.addPage(page);
        cs = new PDPageContentStream(pd, page);
        left = pt(Xml.val(margin, "left"));
        width = pageWidth - left - pt(Xml.val(margin, "right"));
        top = pageHeight - pt(Xml.val(margin, "top"));
        bottom = pt(Xml.val(margin, "bottom"));
        y = top;
        PackagePart header = header();
        if (header != null) {
            float hy = pageHeight - pt(Xml.val(margin, "header"));
            for (Blk b : blocks(doc.dom(header).getDocumentElement(), width, header)) {
                b.paint(left, hy);
                hy -= b.h;
            }
        }
    }

    /** The default header of the current section, else of the nearest section before it that has one. */
    private PackagePart header() throws Exception {
        for (int i = section; i >= 0; i--) {
            for (Element r : Xml.kids(sections.get(i), "headerReference")) {
                if ("default".equals(Xml.val(r, "type"))) {
                    PackagePart main = doc.main();
                    return main.getRelatedPart(main.getRelationship(r.getAttributeNS(Xml.R, "id")));
                }
            }
        }
        return null;
    }

    private List<Blk> blocks(Node container, float width, PackagePart part) throws Exception {
        List<Blk> l = new ArrayList<>();
        for (Node n = container.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (Xml.is(n, "p") || Xml.is(n, "tbl")) {
                l.addAll(block((Element) n, width, part));
            }
        }
        return l;
    }

    private List<Blk> block(Element e, float width, PackagePart part) throws Exception {
        return Xml.is(e, "tbl") ? table(e, part) : paragraph(e, width, part);
    }

    /** The attribute from the first element of the chain that has it; "" when a bare toggle (e.g. w:b) is present. */
    private static String get(List<Element> chain, String name, String attr) {
        for (Element e : chain) {
            Element c = Xml.child(e, name);
            if (c != null && (c.hasAttributeNS(Xml.W, attr) || "val".equals(attr))) {
                return c.hasAttributeNS(Xml.W, attr) ? c.getAttributeNS(Xml.W, attr) : "";
            }
        }
        return null;
    }

    private static boolean on(String v) {
        return v != null && !List.of("0", "false", "off", "none", "nil").contains(v);
    }

    /** Twips (or another twentieth-of-a-point value) to points. */
    private static float pt(String v) {
        return Float.parseFloat(v) / 20;
    }

    /** The run's properties, else the document defaults. */
    private Style style(Element rPr) {
        List<Element> c = Arrays.asList(rPr, defaultRun);
        Style s = new Style();
        s.latin = get(c, "rFonts", "ascii");
        s.eastAsia = get(c, "rFonts", "eastAsia");
        s.size = Float.parseFloat(get(c, "sz", "val")) / 2;
        s.bold = on(get(c, "b", "val"));
        return s;
    }

    // ---- paragraphs

    private List<Blk> paragraph(Element p, float width, PackagePart part) throws Exception {
        Element pPr = Xml.child(p, "pPr");
        List<Atom> atoms = new ArrayList<>();
        collect(p, part, atoms);
        float markSize = style(Xml.child(pPr, "rPr")).size;
        List<Line> lines = wrap(atoms, width);
        String jc = Xml.val(Xml.child(pPr, "jc"), "val");
        for (Line l : lines) {
            l.size = l.size > 0 ? l.size : markSize;
            l.h = Math.max(l.size * SINGLE, l.imageHeight + l.size * DESCENT);
            l.baseline = l.h - l.size * DESCENT;
            l.indent = "center".equals(jc) ? (width - l.textWidth) / 2 : "right".equals(jc) ? width - l.textWidth : 0;
        }
        return new ArrayList<>(lines);
    }

    private void collect(Node n, PackagePart part, List<Atom> atoms) throws Exception {
        for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (!(c instanceof Element) || !Xml.W.equals(c.getNamespaceURI())) {
                continue;
            }
            switch (c.getLocalName()) {
                case "r" -> run((Element) c, part, atoms);
                case "bookmarkStart" -> {
                    Atom a = new Atom(MARK, null, null);
                    a.mark = c;
                    atoms.add(a);
                }
                case "fldSimple" -> collect(c, part, atoms);
                default -> {
                }
            }
        }
    }

    private void run(Element r, PackagePart part, List<Atom> atoms) throws Exception {
        Style st = style(Xml.child(r, "rPr"));
        for (Node c = r.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (!(c instanceof Element) || !Xml.W.equals(c.getNamespaceURI())) {
                continue;
            }
            switch (c.getLocalName()) {
                case "t" -> text(c.getTextContent(), st, atoms);
                case "br" -> atoms.add(new Atom("page".equals(Xml.val((Element) c, "type")) ? PAGE : BREAK, null, st));
                case "drawing" -> image((Element) c, part, atoms);
                default -> {
                }
            }
        }
    }

    /** Words of Latin text, single CJK characters, spaces, tabs and breaks. */
    private void text(String s, Style st, List<Atom> atoms) throws IOException {
        StringBuilder word = new StringBuilder();
        for (int cp : s.codePoints().toArray()) {
            boolean alone = cp == ' ' || cp == '\t' || cp == '\n' || cp == '\r' || cp == '\u000b' || cp >= 0x2E80;
            if (alone && word.length() > 0) {
                atoms.add(measure(new Atom(TEXT, word.toString(), st)));
                word.setLength(0);
            }
            if (!alone) {
                word.appendCodePoint(cp);
            } else if (cp == '\t') {
                atoms.add(new Atom(TAB, " ", st));
            } else if (cp == ' ') {
                atoms.add(measure(new Atom(SPACE, " ", st)));
            } else if (cp < ' ' || cp == '\u000b') {
                atoms.add(new Atom(BREAK, null, st));
            } else {
                atoms.add(measure(new Atom(TEXT, new String(Character.toChars(cp)), st)));
            }
        }
        if (word.length() > 0) {
            atoms.add(measure(new Atom(TEXT, word.toString(), st)));
        }
    }

    private void image(Element drawing, PackagePart part, List<Atom> atoms) throws Exception {
        Element extent = (Element) drawing.getElementsByTagNameNS("*", "extent").item(0);
        Element blip = (Element) drawing.getElementsByTagNameNS("*", "blip").item(0);
        PackagePart img = part.getRelatedPart(part.getRelationship(blip.getAttributeNS(Xml.R, "embed")));
        Atom a = new Atom(IMAGE, null, null);
        try (InputStream in = img.getInputStream()) {
            a.image = PDImageXObject.createFromByteArray(pd, in.readAllBytes(), img.getPartName().getName());
        }
        a.w = Long.parseLong(extent.getAttribute("cx")) / 12700f;
        a.imageHeight = Long.parseLong(extent.getAttribute("cy")) / 12700f;
        atoms.add(a);
    }

    /** Splits the text into pieces by font and adds up their widths. */
    private Atom measure(Atom a) throws IOException {
        Seg seg = null;
        for (int cp : a.text.codePoints().toArray()) {
            FontSettings.Face f = face(a.style, cp);
            if (f == null) {
                continue;
            }
            if (seg == null || seg.face != f) {
                seg = new Seg();
                seg.face = f;
                a.segs.add(seg);
            }
            seg.text.appendCodePoint(cp);
        }
        for (Seg s : a.segs) {
            s.w = font(s.face).getStringWidth(s.text.toString()) / 1000 * a.style.size;
            a.w += s.w;
        }
        return a;
    }

    /** The run's font if it has the character, else the first font that has it (of the run's weight first); null when none has. */
    private FontSettings.Face face(Style st, int cp) {
        String family = cp >= 0x2E80 ? st.eastAsia : st.latin;
        FontSettings.Face f = named.computeIfAbsent(family + st.bold, k -> byName(family, st.bold));
        if (f != null && f.has(cp)) {
            return f;
        }
        for (int pass = 0; pass < 2; pass++) {
            for (FontSettings.Face g : faces) {
                if ((pass == 1 || g.bold == st.bold) && g.has(cp)) {
                    return g;
                }
            }
        }
        return null;
    }

    /** The font of that family (bold face preferred for bold), else the first font with CJK characters. */
    private FontSettings.Face byName(String family, boolean bold) {
        FontSettings.Face match = null;
        for (FontSettings.Face f : faces) {
            if (f.names.contains(family.toLowerCase()) && (match == null || f.bold == bold && match.bold != bold)) {
                match = f;
            }
        }
        for (FontSettings.Face f : faces) {
            if (match == null && f.has('中')) {
                match = f;
            }
        }
        return match;
    }

    private PDType0Font font(FontSettings.Face f) throws IOException {
        PDType0Font font = fonts.get(f);
        if (font == null) {
            font = PDType0Font.load(pd, f.ttf, true);
            fonts.put(f, font);
        }
        return font;
    }

    private List<Line> wrap(List<Atom> atoms, float width) throws IOException {
        List<Line> lines = new ArrayList<>();
        Line line = new Line();
        for (int i = 0; i < atoms.size(); i++) {
            Atom a = atoms.get(i);
            if (a.kind == MARK) {
                line.marks.add(a.mark);
                continue;
            }
            if (a.kind == BREAK || a.kind == PAGE) {
                lines.add(line);
                line = new Line();
                line.brk = a.kind == PAGE;
                continue;
            }
            if (a.kind == TAB) {
                a.w = TAB_STOP - line.x % TAB_STOP;
            }
            if (line.x + a.w > width && !line.atoms.isEmpty()) {
                if (a.kind == SPACE) {
                    continue;
                }
                lines.add(line);
                line = new Line();
            }
            if (a.kind == TEXT && a.w > width && a.text.codePointCount(0, a.text.length()) > 1) {
                atoms.remove(i);
                int at = i;
                for (int cp : a.text.codePoints().toArray()) {
                    atoms.add(at++, measure(new Atom(TEXT, new String(Character.toChars(cp)), a.style)));
                }
                i--;
                continue;
            }
            line.add(a);
        }
        lines.add(line);
        return lines;
    }

    // ---- tables

    private List<Blk> table(Element tbl, PackagePart part) throws Exception {
        List<Float> grid = new ArrayList<>();
        for (Element c : Xml.kids(Xml.child(tbl, "tblGrid"), "gridCol")) {
            grid.add(pt(Xml.val(c, "w")));
        }
        List<Blk> rows = new ArrayList<>();
        for (Element tr : Xml.kids(tbl, "tr")) {
            Row row = new Row();
            List<Element> tcs = Xml.kids(tr, "tc");
            float x = 0;
            for (int i = 0; i < tcs.size(); i++) {
                Cell c = new Cell();
                c.x = x;
                c.w = grid.get(i);
                c.content = blocks(tcs.get(i), c.w - PAD - PAD, part);
                row.cells.add(c);
                x += c.w;
            }
            row.h = row.height();
            rows.add(row);
        }
        return rows;
    }

    // ---- laid-out pieces

    private static final class Style {
        String latin;
        String eastAsia;
        float size;
        boolean bold;
    }

    private static final class Seg {
        FontSettings.Face face;
        final StringBuilder text = new StringBuilder();
        float w;
    }

    private static final class Atom {
        final int kind;
        final String text;
        final Style style;
        final List<Seg> segs = new ArrayList<>();
        float w;
        float imageHeight;
        PDImageXObject image;
        Node mark;

        Atom(int kind, String text, Style style) {
            this.kind = kind;
            this.text = text;
            this.style = style;
        }
    }

    /** Something placed as a whole, top to bottom: a line of a paragraph or a table row. */
    private abstract static class Blk {
        float h;
        boolean brk;
        final List<Node> marks = new ArrayList<>();

        abstract void paint(float x, float top) throws IOException;
    }

    private final class Line extends Blk {
        final List<Atom> atoms = new ArrayList<>();
        final List<Float> xs = new ArrayList<>();
        /** Offset of the line within the paragraph's width (alignment). */
        float indent;
        float x;
        float textWidth;
        /** The largest text size (the paragraph mark's when there is no text). */
        float size;
        float imageHeight;
        float baseline;

        void add(Atom a) {
            atoms.add(a);
            xs.add(x);
            x += a.w;
            if (a.kind != SPACE) {
                textWidth = x;
            }
            if (a.kind == IMAGE) {
                imageHeight = Math.max(imageHeight, a.imageHeight);
            } else {
                size = Math.max(size, a.style.size);
            }
        }

        @Override
        void paint(float x0, float top) throws IOException {
            float base = top - baseline;
            for (int i = 0; i < atoms.size(); i++) {
                Atom a = atoms.get(i);
                float ax = x0 + indent + xs.get(i);
                if (a.kind == IMAGE) {
                    cs.drawImage(a.image, ax, base, a.w, a.imageHeight);
                    continue;
                }
                for (Seg s : a.segs) {
                    boolean fakeBold = a.style.bold && !s.face.bold;
                    cs.setLineWidth(a.style.size / 30);
                    cs.beginText();
                    cs.setFont(font(s.face), a.style.size);
                    cs.setRenderingMode(fakeBold ? RenderingMode.FILL_STROKE : RenderingMode.FILL);
                    cs.newLineAtOffset(ax, base);
                    cs.showText(s.text.toString());
                    cs.endText();
                    ax += s.w;
                }
            }
        }
    }

    private static final class Cell {
        float x, w;
        List<Blk> content;

        float contentHeight() {
            float h = 0;
            for (Blk b : content) {
                h += b.h;
            }
            return h;
        }
    }

    private final class Row extends Blk {
        final List<Cell> cells = new ArrayList<>();
        float minHeight;

        float height() {
            float h = minHeight;
            for (Cell c : cells) {
                h = Math.max(h, c.contentHeight());
            }
            return h;
        }

        /**
         * Keeps what fits in room (at least a block per cell when force) and returns the rest as a new row; null, and
         * nothing changed, when nothing fits.
         */
        Row cut(float room, boolean force) {
            int[] keep = new int[cells.size()];
            boolean any = false;
            for (int i = 0; i < keep.length; i++) {
                List<Blk> content = cells.get(i).content;
                float used = 0;
                while (keep[i] < content.size() && (used + content.get(keep[i]).h <= room || force && keep[i] == 0)) {
                    used += content.get(keep[i]++).h;
                }
                any |= keep[i] > 0;
            }
            if (!any && !force) {
                return null;
            }
            Row rest = new Row();
            for (int i = 0; i < keep.length; i++) {
                Cell c = cells.get(i);
                Cell r = new Cell();
                r.x = c.x;
                r.w = c.w;
                r.content = new ArrayList<>(c.content.subList(keep[i], c.content.size()));
                c.content = new ArrayList<>(c.content.subList(0, keep[i]));
                rest.cells.add(r);
            }
            minHeight = room;
            h = height();
            rest.h = rest.height();
            return rest;
        }

        @Override
        void paint(float x, float top) throws IOException {
            for (Cell c : cells) {
                float cy = top;
                for (Blk b : c.content) {
                    draw(b, x + c.x + PAD, cy);
                    cy -= b.h;
                }
                float cx = x + c.x;
                cs.setLineWidth(0.5f);
                cs.moveTo(cx, top);
                cs.lineTo(cx, top - h);
                cs.moveTo(cx + c.w, top);
                cs.lineTo(cx + c.w, top - h);
                cs.moveTo(cx, top);
                cs.lineTo(cx + c.w, top);
                cs.moveTo(cx, top - h);
                cs.lineTo(cx + c.w, top - h);
                cs.stroke();
            }
        }
    }
}
