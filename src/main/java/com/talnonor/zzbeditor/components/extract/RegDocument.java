/*
 * A centered styled document that holds a regular expression, compiled in the constructor or by
 * setPat.
 */
package com.talnonor.zzbeditor.components.extract;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class RegDocument extends DefaultStyledDocument {

    private Pattern pattern;
    private Matcher m;

    public Matcher getM() {
        return m;
    }

    /**
     * An invalid pattern throws PatternSyntaxException before the assignment, so the old pattern
     * stays.
     */
    public void setPat(String pat){
        this.pattern = Pattern.compile(pat);
    }

    public RegDocument(String pat) {
        super();
        this.pattern = Pattern.compile(pat);
        SimpleAttributeSet center = new SimpleAttributeSet();
        StyleConstants.setAlignment(center, StyleConstants.ALIGN_CENTER);
        // On the empty document this centers the one initial paragraph; false merges the alignment
        // with existing attributes.
        setParagraphAttributes(0, getLength(), center, false);
    }

    public Pattern getPattern() {
        return pattern;
    }
}
