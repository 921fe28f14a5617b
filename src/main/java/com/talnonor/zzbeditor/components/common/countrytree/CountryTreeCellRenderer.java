/*
 * Keeps the city renderer's text-only, bold-when-unselectable drawing, but judges selectability
 * from CCountryVO; all other user objects stay plain.
 */
package com.talnonor.zzbeditor.components.common.countrytree;

import com.talnonor.zzbeditor.components.common.citytree.CityTreeCellRenderer;
import com.talnonor.zzbeditor.entity.common.countrytree.CCountryVO;

/**
 * 国家（地区）树节点：同地区树，洲等分组节点不可选
 */
public class CountryTreeCellRenderer extends CityTreeCellRenderer {

    @Override
    protected boolean isSelectable(Object userObject) {
        return !(userObject instanceof CCountryVO) || ((CCountryVO) userObject).isSelectable();
    }
}
