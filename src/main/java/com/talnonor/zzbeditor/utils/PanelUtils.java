/*
 * Sets a GridBagLayout's row heights from a row count, a top height and a uniform row height.
 */
package com.talnonor.zzbeditor.utils;

import java.awt.GridBagLayout;
import java.util.Arrays;

public class PanelUtils {

    public static void setGridBagLayoutH(int num,int top,int col,GridBagLayout gridBagLayout){
        // Builds num + 2 entries: the first is top, the last is 0, and the rest are col. For
        // example, num=3, top=10, col=25 gives [10,25,25,25,0].
        int[] rowHeights = new int[num + 2];
        rowHeights = Arrays.stream(rowHeights).map(i -> col).toArray();
        rowHeights[0] = top;
        rowHeights[rowHeights.length - 1] = 0;
        gridBagLayout.rowHeights = rowHeights;
    }
}
