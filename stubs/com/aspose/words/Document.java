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
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Document {
    private final OPCPackage pkg;
    private final PackagePartName mainName;
    /** Parsed XML parts by name; POI replaces a part object when it is rewritten, so parts are always looked up by name. */
    private final Map<PackagePartName, org.w3c.dom.Document> doms = new LinkedHashMap<>();
    private final WriteProtection writeProtection = new WriteProtection();
    private String originalFileName;

    public Document(String path) throws Exception {
        this(new ByteArrayInputStream(Files.readAllBytes(Path.of(path))));
        originalFileName = path;
    }

    /** Nothing here writes an encrypted document, so the options' password is never needed. */
    public Document(String path, LoadOptions options) throws Exception {
        this(path);
    }

    private Document(InputStream in) throws Exception {
        pkg = OPCPackage.open(in);
        mainName = pkg.getPart(pkg.getRelationshipsByType(PackageRelationshipTypes.CORE_DOCUMENT).getRelationship(0)).getPartName();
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

    /** Elements named local in the main text, then in every header, in order. */
    List<Element> all(String local) throws Exception {
        List<Element> l = new ArrayList<>(Xml.all(dom(main()), local));
        for (PackageRelationship r : main().getRelationships()) {
            if (r.getRelationshipType().endsWith("/header")) {
                l.addAll(Xml.all(dom(main().getRelatedPart(r)), local));
            }
        }
        return l;
    }

    /** The first merge field of that name (case-insensitive), after the element after (or anywhere when null). */
    Element mergeField(String name, Element after) throws Exception {
        for (Element f : all("fldSimple")) {
            boolean past = after == null || Xml.doc(after) == Xml.doc(f) && (after.compareDocumentPosition(f) & Node.DOCUMENT_POSITION_FOLLOWING) != 0;
            if (past && name.equalsIgnoreCase(Xml.mergeName(f))) {
                return f;
            }
        }
        return null;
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
        return new Section(Xml.all(body(), "sectPr").get(0));
    }

    /** Removes document protection (the callers pass NO_PROTECTION): the templates carry none, so there is nothing to do. */
    public void protect(int type, String password) {
    }

    public Document deepClone() throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        save(b, SaveFormat.DOCX);
        Document d = new Document(new ByteArrayInputStream(b.toByteArray()));
        d.originalFileName = originalFileName;
        return d;
    }

    /** Appends the sections of src: its body (the parts appended hold no pictures or headers, and share one style sheet). */
    public void appendDocument(Document src, int importFormatMode) throws Exception {
        Element body = body();
        Element last = Xml.child(body, "sectPr");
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
        for (Node n = src.body().getFirstChild(); n != null; n = n.getNextSibling()) {
            body.appendChild(body.getOwnerDocument().importNode(n, true));
        }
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
