// Stand-in for the commercial Aspose.Words library (com.aspose.words.Document): a Word document held as an OOXML
// package (Apache POI OPC) whose XML parts are edited as DOM trees; saved as OOXML, or laid out to PDF by Layout.
package com.aspose.words;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.poi.openxml4j.opc.OPCPackage;
import org.apache.poi.openxml4j.opc.internal.MemoryPackagePart;
import org.apache.poi.openxml4j.opc.PackagePart;
import org.apache.poi.openxml4j.opc.PackagePartName;
import org.apache.poi.openxml4j.opc.PackageRelationship;
import org.apache.poi.openxml4j.opc.PackageRelationshipTypes;
import org.apache.poi.openxml4j.opc.PackagingURIHelper;
import org.apache.poi.openxml4j.opc.TargetMode;
import org.apache.poi.poifs.crypt.Decryptor;
import org.apache.poi.poifs.crypt.EncryptionInfo;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Document {
    private final OPCPackage pkg;
    private final PackagePartName mainName;
    /** Parsed XML parts by name; POI replaces a part object when it is rewritten, so parts are always looked up by name. */
    private final Map<PackagePartName, org.w3c.dom.Document> doms = new LinkedHashMap<>();
    private final WriteProtection writeProtection = new WriteProtection();
    private String originalFileName;

    public Document(String path) throws Exception {
        this(path, null);
    }

    public Document(String path, LoadOptions options) throws Exception {
        this(open(path, options));
        originalFileName = path;
    }

    private Document(InputStream in) throws Exception {
        pkg = OPCPackage.open(in);
        mainName = pkg.getPart(pkg.getRelationshipsByType(PackageRelationshipTypes.CORE_DOCUMENT).getRelationship(0)).getPartName();
        for (PackagePart p : stories()) {
            simplifyFields(dom(p));
        }
    }

    /** The package bytes: a plain OOXML file, or one inside a password-encrypted OLE2 container. */
    private static InputStream open(String path, LoadOptions options) throws Exception {
        byte[] b = Files.readAllBytes(Path.of(path));
        if (!FileFormatUtil.isOle2(b)) {
            return new ByteArrayInputStream(b);
        }
        POIFSFileSystem fs = new POIFSFileSystem(new ByteArrayInputStream(b));
        if (!fs.getRoot().hasEntry("EncryptionInfo")) {
            throw new IOException("Word 97-2003 binary documents are not supported: " + path);
        }
        Decryptor d = Decryptor.getInstance(new EncryptionInfo(fs));
        if (options == null || !d.verifyPassword(options.getPassword())) {
            throw new IOException("Wrong password: " + path);
        }
        return d.getDataStream(fs);
    }

    /** Complex fields (begin/instrText/separate/end runs within one paragraph) become w:fldSimple holding their result runs. */
    private static void simplifyFields(org.w3c.dom.Document d) {
        for (Element fc : Xml.all(d, "fldChar")) {
            Node r0 = fc.getParentNode();
            if (!"begin".equals(Xml.val(fc, "fldCharType")) || r0.getParentNode() == null) {
                continue;
            }
            List<Element> runs = new ArrayList<>();
            List<Element> result = new ArrayList<>();
            StringBuilder instr = new StringBuilder();
            boolean inResult = false;
            boolean ended = false;
            for (Node n = r0; n != null && !ended; n = n.getNextSibling()) {
                if (!Xml.is(n, "r")) {
                    continue;
                }
                runs.add((Element) n);
                String type = Xml.val(Xml.child(n, "fldChar"), "fldCharType");
                if (type == null && inResult) {
                    result.add((Element) n);
                } else if (type == null) {
                    Xml.all(n, "instrText").forEach(t -> instr.append(t.getTextContent()));
                }
                inResult |= "separate".equals(type);
                ended = "end".equals(type);
            }
            if (!ended) {
                continue;
            }
            Element f = Xml.el(d, "fldSimple");
            Xml.set(f, "instr", instr.toString());
            r0.getParentNode().insertBefore(f, r0);
            if (result.isEmpty()) {
                // an empty result still carries the field's formatting
                Element r = Xml.el(d, "r");
                Element rPr = Xml.child(r0, "rPr");
                if (rPr != null) {
                    r.appendChild(rPr.cloneNode(true));
                }
                result.add(r);
            }
            result.forEach(f::appendChild);
            for (Element r : runs) {
                if (r.getParentNode() != f) {
                    r.getParentNode().removeChild(r);
                }
            }
        }
    }

    // ---- package access for the other classes of the replacement

    PackagePart main() {
        return pkg.getPart(mainName);
    }

    org.w3c.dom.Document dom(PackagePart p) throws Exception {
        org.w3c.dom.Document d = doms.get(p.getPartName());
        if (d == null) {
            d = Xml.parse(p.getInputStream());
            doms.put(p.getPartName(), d);
        }
        return d;
    }

    Element body() throws Exception {
        return Xml.child(dom(main()).getDocumentElement(), "body");
    }

    /** The main text, then every header and footer. */
    List<PackagePart> stories() throws Exception {
        List<PackagePart> l = new ArrayList<>(List.of(main()));
        for (PackageRelationship r : main().getRelationships()) {
            String t = r.getRelationshipType();
            if (r.getTargetMode() == TargetMode.INTERNAL && (t.endsWith("/header") || t.endsWith("/footer"))) {
                l.add(main().getRelatedPart(r));
            }
        }
        return l;
    }

    /** Elements named local in all stories, in order. */
    List<Element> all(String local) throws Exception {
        List<Element> l = new ArrayList<>();
        for (PackagePart p : stories()) {
            l.addAll(Xml.all(dom(p), local));
        }
        return l;
    }

    PackagePart partOf(Node n) {
        for (Map.Entry<PackagePartName, org.w3c.dom.Document> e : doms.entrySet()) {
            if (e.getValue() == Xml.doc(n)) {
                return pkg.getPart(e.getKey());
            }
        }
        throw new IllegalArgumentException("node outside the document");
    }

    PackagePart related(PackagePart p, String type) throws Exception {
        for (PackageRelationship r : p.getRelationships()) {
            if (r.getRelationshipType().endsWith("/" + type)) {
                return p.getRelatedPart(r);
            }
        }
        return null;
    }

    /** A new part named like name, with a number added if the name is taken. */
    PackagePart newPart(String name, String contentType) throws Exception {
        int dot = name.lastIndexOf('.');
        PackagePartName n = PackagingURIHelper.createPartName(name);
        for (int i = 1; pkg.containPart(n); i++) {
            n = PackagingURIHelper.createPartName(name.substring(0, dot) + "_" + i + name.substring(dot));
        }
        return pkg.createPart(n, contentType);
    }

    private void flush() throws Exception {
        for (Map.Entry<PackagePartName, org.w3c.dom.Document> e : doms.entrySet()) {
            PackagePart p = pkg.getPart(e.getKey());
            if (p instanceof MemoryPackagePart) {
                p.clear(); // its output stream appends
            }
            Xml.write(e.getValue(), p.getOutputStream());
        }
    }

    // ---- public members

    public String getOriginalFileName() {
        return originalFileName;
    }

    public Range getRange() {
        return new Range(this);
    }

    public MailMerge getMailMerge() {
        return new MailMerge(this);
    }

    public WriteProtection getWriteProtection() {
        return writeProtection;
    }

    public Section getFirstSection() throws Exception {
        List<Element> s = Xml.all(body(), "sectPr");
        if (!s.isEmpty()) {
            return new Section(s.get(0));
        }
        return new Section((Element) body().appendChild(Xml.el(body(), "sectPr")));
    }

    /** Removes document protection; NO_PROTECTION is the only type the report code asks for. */
    public void protect(int type, String password) throws Exception {
        if (type != ProtectionType.NO_PROTECTION) {
            throw new UnsupportedOperationException("protection type " + type);
        }
        PackagePart settings = related(main(), "settings");
        if (settings != null) {
            for (Element e : Xml.all(dom(settings), "documentProtection")) {
                e.getParentNode().removeChild(e);
            }
        }
    }

    public Document deepClone() throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        save(b, SaveFormat.DOCX);
        Document d = new Document(new ByteArrayInputStream(b.toByteArray()));
        d.originalFileName = originalFileName;
        return d;
    }

    /** Appends the sections of src: its body, the headers/footers, images and styles it refers to. */
    public void appendDocument(Document src, int importFormatMode) throws Exception {
        src.flush();
        Element body = body();
        Element last = Xml.child(body, "sectPr");
        if (last != null) {
            // the last section of this document now ends with a paragraph carrying its properties
            Node prev = last.getPreviousSibling();
            while (prev != null && !(prev instanceof Element)) {
                prev = prev.getPreviousSibling();
            }
            Element p = Xml.is(prev, "p") && Xml.child(Xml.child(prev, "pPr"), "sectPr") == null
                    ? (Element) prev : (Element) body.insertBefore(Xml.el(body, "p"), last);
            Element pPr = Xml.child(p, "pPr");
            if (pPr == null) {
                pPr = (Element) p.insertBefore(Xml.el(p, "pPr"), p.getFirstChild());
            }
            pPr.appendChild(last);
        }
        for (Node n = src.body().getFirstChild(); n != null; n = n.getNextSibling()) {
            Node c = body.appendChild(body.getOwnerDocument().importNode(n, true));
            if (c instanceof Element) {
                relink(src, (Element) c);
            }
        }
        PackagePart from = src.related(src.main(), "styles");
        PackagePart to = related(main(), "styles");
        if (from != null && to != null) {
            Element styles = dom(to).getDocumentElement();
            Set<String> ids = new HashSet<>();
            Xml.kids(styles, "style").forEach(s -> ids.add(Xml.val(s, "styleId")));
            for (Element s : Xml.kids(src.dom(from).getDocumentElement(), "style")) {
                if (ids.add(Xml.val(s, "styleId"))) {
                    styles.appendChild(styles.getOwnerDocument().importNode(s, true));
                }
            }
        }
    }

    /** Copies what the relationship ids (r:id, r:embed ...) in e point to, and renumbers them. */
    private void relink(Document src, Element e) throws Exception {
        List<Element> l = new ArrayList<>(List.of(e));
        NodeList nl = e.getElementsByTagName("*");
        for (int i = 0; i < nl.getLength(); i++) {
            l.add((Element) nl.item(i));
        }
        for (Element x : l) {
            NamedNodeMap as = x.getAttributes();
            for (int i = 0; i < as.getLength(); i++) {
                Attr a = (Attr) as.item(i);
                if (Xml.R.equals(a.getNamespaceURI())) {
                    PackagePart srcMain = src.main();
                    a.setValue(copyRel(srcMain, srcMain.getRelationship(a.getValue()), main(), null).getId());
                }
            }
        }
    }

    private PackageRelationship copyRel(PackagePart from, PackageRelationship rel, PackagePart to, String id) throws Exception {
        if (rel.getTargetMode() == TargetMode.EXTERNAL) {
            return to.addExternalRelationship(rel.getTargetURI().toString(), rel.getRelationshipType(), id);
        }
        PackagePart t = from.getRelatedPart(rel);
        PackagePart c = newPart(t.getPartName().getName(), t.getContentType());
        try (InputStream in = t.getInputStream(); OutputStream out = c.getOutputStream()) {
            in.transferTo(out);
        }
        for (PackageRelationship r : t.getRelationships()) {
            copyRel(t, r, c, r.getId());
        }
        return to.addRelationship(c.getPartName(), TargetMode.INTERNAL, rel.getRelationshipType(), id);
    }

    /** Saves the Word document (OOXML, whatever the extension). */
    public void save(String path) throws Exception {
        try (OutputStream out = new FileOutputStream(path)) {
            save(out, SaveFormat.DOCX);
        }
    }

    public void save(OutputStream out, int saveFormat) throws Exception {
        if (saveFormat == SaveFormat.PDF) {
            pdf(out, null);
        } else {
            flush();
            pkg.save(out);
        }
    }

    public void save(OutputStream out, PdfSaveOptions options) throws Exception {
        pdf(out, options.getEncryptionDetails());
    }

    private void pdf(OutputStream out, PdfEncryptionDetails encryption) throws Exception {
        try (PDDocument pd = new Layout(this).render()) {
            if (encryption != null) {
                pd.protect(encryption.policy());
            }
            pd.save(out);
        }
    }
}
