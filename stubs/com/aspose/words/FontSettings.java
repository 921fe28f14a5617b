// Stand-in for the commercial Aspose.Words library (com.aspose.words.FontSettings): the TrueType fonts the PDF
// layout measures and embeds.
package com.aspose.words;

import com.talnonor.zzbeditor.utils.PathUtils;
import org.apache.fontbox.ttf.CmapLookup;
import org.apache.fontbox.ttf.NameRecord;
import org.apache.fontbox.ttf.TTFParser;
import org.apache.fontbox.ttf.TrueTypeCollection;
import org.apache.fontbox.ttf.TrueTypeFont;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Stream;

public class FontSettings {
    private static final FontSettings DEFAULT = new FontSettings();
    private String folder;
    private String loaded;
    private List<Face> faces;

    public static FontSettings getDefaultInstance() {
        return DEFAULT;
    }

    /** Process-wide; the folder is always searched recursively (the callers pass true). A missing folder is not an error. */
    public synchronized void setFontsFolder(String folder, boolean recursive) {
        this.folder = folder;
    }

    /**
     * The fonts of the folder, sorted by path. Until a folder is set, the report templates' font folder, so that page
     * numbers counted before the PDF is made use the PDF's fonts.
     */
    synchronized List<Face> faces() {
        String dir = folder != null ? folder : PathUtils.templatesPath + "preview" + File.separator + "font";
        if (!dir.equals(loaded)) {
            loaded = dir;
            faces = new ArrayList<>();
            if (Files.isDirectory(Path.of(dir))) {
                try (Stream<Path> s = Files.walk(Path.of(dir))) {
                    for (Path f : s.sorted().toList()) {
                        load(f, faces);
                    }
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return faces;
    }

    private static void load(Path f, List<Face> l) {
        String n = f.getFileName().toString().toLowerCase(Locale.ROOT);
        try (InputStream in = Files.newInputStream(f)) {
            if (n.endsWith(".ttc")) {
                new TrueTypeCollection(in).processAllFonts(t -> add(t, l));
            } else if (n.endsWith(".ttf") || n.endsWith(".otf")) {
                add(new TTFParser().parse(in), l);
            }
        } catch (IOException e) {
            // a font file PDFBox cannot read is left out, as a missing one would be
        }
    }

    private static void add(TrueTypeFont t, List<Face> l) throws IOException {
        // PDFBox 2 embeds TrueType (glyf) outlines only, not CFF ones
        if (t.getTableMap().containsKey("glyf")) {
            l.add(new Face(t));
        }
    }

    /** One font: its names (lower case), whether it is bold, which characters it has. */
    static final class Face {
        final TrueTypeFont ttf;
        final Set<String> names = new HashSet<>();
        final boolean bold;
        private final CmapLookup cmap;

        Face(TrueTypeFont ttf) throws IOException {
            this.ttf = ttf;
            cmap = ttf.getUnicodeCmapLookup(false);
            bold = (ttf.getHeader().getMacStyle() & 1) != 0;
            if (ttf.getNaming() != null) {
                for (NameRecord r : ttf.getNaming().getNameRecords()) {
                    int id = r.getNameId();
                    if (r.getString() != null && (id == NameRecord.NAME_FONT_FAMILY_NAME || id == NameRecord.NAME_FULL_FONT_NAME
                            || id == NameRecord.NAME_POSTSCRIPT_NAME || id == 16)) { // 16: typographic family
                        names.add(r.getString().toLowerCase(Locale.ROOT));
                    }
                }
            }
        }

        boolean has(int codePoint) {
            return cmap.getGlyphId(codePoint) > 0;
        }
    }
}
