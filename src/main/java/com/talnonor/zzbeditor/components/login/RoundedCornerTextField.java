/*
 * Provides a read-only text field drawn as a rounded rectangle. Every constructor turns editing
 * off. paintComponent fills the rounded background and centres the text itself instead of calling
 * the standard text painting, so no caret or selection is drawn. paintBorder outlines the same
 * shape unless the boolean constructor switched it off, and main opens a demo frame holding one
 * field.
 */
package com.talnonor.zzbeditor.components.login;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;

import javax.swing.JFrame;
import javax.swing.JTextField;

/*
 * Rounded Corner TextField
 */
public class RoundedCornerTextField extends JTextField {
    private final static int ROUND_RADIUS = 10;
    /**
     * Only the boolean constructor can set this to false; every other constructor keeps the
     * outline.
     */
    private boolean HAVE_BORDER = true;

    public RoundedCornerTextField() {
        this.setEditable(false);
    }

    public RoundedCornerTextField(boolean haveBorder) {
        this.HAVE_BORDER = haveBorder;
        this.setEditable(false);
    }

    public RoundedCornerTextField(int columns) {
        super(columns);
        this.setEditable(false);
    }

    public RoundedCornerTextField(String text) {
        super(text);
        this.setEditable(false);
    }

    public RoundedCornerTextField(String text, int columns) {
        super(text, columns);
        this.setEditable(false);
    }

    @Override
    protected void paintComponent(Graphics g) {
        int arc = ROUND_RADIUS;
        // Paints through a copy of the Graphics so the antialiasing hint and colour changes stay
        // off the caller's context; the copy is disposed at the end.
        Graphics2D g2 = (Graphics2D) g.create();
        Rectangle rect = new Rectangle(0, 0, this.getWidth() - 1, this.getHeight() - 1);

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(getBackground());
        g2.fillRoundRect(0, 0, getWidth(), getHeight(), arc, arc);
        g2.setColor(getForeground());
        g2.setFont(getFont());

        FontMetrics fm = getFontMetrics(getFont());
        Rectangle2D rectString = fm.getStringBounds(this.getText(), g2);
        // Centres the string's bounds in the component. For a 201x31 field, rect is 200x30 with
        // centre (100,15); a string 80 wide and 16 high gives x = 60 and top y = 7, and adding an
        // ascent of 12 puts the baseline at 19.
        float x = (float) (rect.getCenterX() - rectString.getWidth() / 2.0);
        float y = (float) (rect.getCenterY() - rectString.getHeight() / 2.0);
        g2.drawString(this.getText(), x, y + fm.getAscent());

        g2.dispose();
    }

    @Override
    protected void paintBorder(Graphics g) {
        // The outline uses size minus one so its right and bottom edges fall inside the component.
        if (HAVE_BORDER)
            g.drawRoundRect(0, 0, getSize().width - 1, getSize().height - 1, ROUND_RADIUS, ROUND_RADIUS);
    }

    public static void main(String[] args) {
        JFrame frame = new JFrame("Rounded Corner TextField");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(new RoundedCornerTextField("Rounded TextField"));
        frame.setSize(300, 200);
        frame.setVisible(true);
    }

}
