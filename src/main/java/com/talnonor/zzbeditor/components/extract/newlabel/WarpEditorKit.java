/*
 * Editor kit whose text views report zero minimum width, so a paragraph may break them at any
 * character.
 */
package com.talnonor.zzbeditor.components.extract.newlabel;

import javax.swing.text.AbstractDocument;
import javax.swing.text.LabelView;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

/**
 * 任意位置换行：文字视图的最小宽度为0，连续的数字、字母也能在固定宽度内折行；段落等其余视图不变
 */
public class WarpEditorKit extends StyledEditorKit {

    @Override
    public ViewFactory getViewFactory() {
        ViewFactory base = super.getViewFactory();
        // Only content leaf elements get the custom LabelView; paragraphs, sections and other
        // elements come from StyledEditorKit's factory.
        return elem -> !AbstractDocument.ContentElementName.equals(elem.getName()) ? base.create(elem)
                : new LabelView(elem) {
                    @Override
                    public float getMinimumSpan(int axis) {
                        // A zero minimum on the X axis lets the layout break the view at any
                        // character, while the Y axis keeps its normal minimum.
                        return axis == View.X_AXIS ? 0 : super.getMinimumSpan(axis);
                    }
                };
    }
}
