/*
 * Builds and drives a searchable two-level country and region tree on top of TreeAreaSelect, fed
 * by the country cache in ConstantCacheUtils. createCountryTreeAndListener fills removeList, then
 * calls createTree with no search text, which nests each first-level entry's children under it and
 * expands the entry with id "1". With search text, matching entries of both levels are laid flat
 * under the root. Rebuilds reuse one JTree and swap its model while the selection flag is down, so
 * the selection listener ignores those events. The listener writes chosen names into the
 * selected-or-written text, comma-separated when several may be chosen.
 */
package com.talnonor.zzbeditor.components.common.countrytree;

import cn.hutool.core.util.ObjectUtil;

import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.common.treeareaselect.TreeAreaSelect;
import com.talnonor.zzbeditor.entity.common.countrytree.CCountryPojo;
import com.talnonor.zzbeditor.entity.common.countrytree.CCountryVO;
import com.talnonor.zzbeditor.utils.ConstantCacheUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.apache.commons.lang3.StringUtils;

public class CountryAreaTree extends TreeAreaSelect {
    /**
     * Names excluded from the tree at both levels. A first-level entry in this list also drops all
     * its children, because the loop skips it before reading them. The list is created lazily by
     * whichever of createTree or createCountryTreeAndListener runs first.
     */
    private List<String> removeList;
    @Override
    protected JTree createTree(JTree country, String searchText) {
        // Stays null in search mode, so a filtered tree never auto-expands anything.
        DefaultMutableTreeNode defaultMutableTreeExpandNode = null;
        // The root and every first-level node are built with false as second argument, while
        // second-level nodes use the one-argument constructor. The selection listener and
        // isNodeInTree act only on nodes whose isSelectable is true.
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(new CCountryVO("国家（地区）列表", false));
        removeList=removeList==null?new ArrayList<>():removeList;
        if (searchText == null || searchText.isEmpty()) {
            // 文本框无内容 展开所有树
            for (CCountryPojo pojo : ConstantCacheUtils.getCountryCache().getCountryList0()) {
                if(removeList.size()>0 && removeList.contains(pojo.getName()) ){
                    //删除存放在 removeList 的项
                    continue;
                }
                // 创建一级节点树
                DefaultMutableTreeNode node0 = new DefaultMutableTreeNode(new CCountryVO(pojo.getName(),false));

                // The entry with id "1" is remembered so its path can be expanded once the new
                // model is in place.
                if (ObjectUtil.equal(pojo.getId(),"1")){
                    defaultMutableTreeExpandNode=node0;
                }
                // 无二级节点树
                if (!ConstantCacheUtils.getCountryCache().getCountryMap1().containsKey(pojo.getId())) {
                    // Entries with no key in the second-level map become leaves directly under the
                    // root.
                    root.add(node0);
                    continue;
                }
                List<CCountryPojo> list1 = ConstantCacheUtils.getCountryCache().getCountryMap1().get(pojo.getId());
                for (CCountryPojo pojo1 : list1) {
                    if(removeList.size()>0 && removeList.contains(pojo1.getName()) ){
                        //删除存放在 removeList 的项
                        continue;
                    }
                    // 创建二级节点树
                    DefaultMutableTreeNode node1 = new DefaultMutableTreeNode(new CCountryVO(pojo1.getName()));
                    node0.add(node1);
                }
                root.add(node0);
            }
        } else {
            // 根据文本框内容，过滤树，同时展开结果
            for (CCountryPojo pojo : ConstantCacheUtils.getCountryCache().getCountryList0()) {
                // 搜索
                if(removeList.size()>0 && removeList.contains(pojo.getName()) ){
                    //删除存放在 removeList 的项
                    continue;
                }
                // Search mode flattens the tree: a first-level match and each matching child are
                // added straight to the root. A child is tested even when its parent did not
                // match, so a non-matching parent with one matching child yields just that child
                // at root level.
                if (search(searchText, pojo)) {
                    // 创建一级节点树
                    DefaultMutableTreeNode node0 = new DefaultMutableTreeNode(new CCountryVO(pojo.getName(),false));
                    root.add(node0);
                }
                // 无二级节点树
                if (!ConstantCacheUtils.getCountryCache().getCountryMap1().containsKey(pojo.getId())) {
                    continue;
                }
                // 二级节点树
                List<CCountryPojo> list1 = ConstantCacheUtils.getCountryCache().getCountryMap1().get(pojo.getId());
                for (CCountryPojo pojo1 : list1) {
                    // 搜索
                    if (search(searchText, pojo1)&& (removeList.size()<=0 ||  !removeList.contains(pojo1.getName()) )) {
                        // 创建二级节点树
                        DefaultMutableTreeNode node0 = new DefaultMutableTreeNode(new CCountryVO(pojo1.getName()));
                        root.add(node0);
                    }
                }
            }
        }

        // The flag must be lowered before replacing the model, because JTree.setModel clears the
        // selection and that fires selection events. The listener returns early while the flag is
        // false.
        setTreeSelectFlag(false);
        DefaultTreeModel model = new DefaultTreeModel(root);
        // The first call creates the JTree. Later calls keep the same component and only swap its
        // model, so listeners and the renderer already attached to it survive the rebuild.
        if (super.getTree() == null) {
            // 首次加载
            super.setTree( new JTree(model));
        } else {
            super.getTree().setModel(model);
        }
        // 展开第一个节点
        if(defaultMutableTreeExpandNode!=null){
            TreePath path = new TreePath(defaultMutableTreeExpandNode.getPath());
            super.getTree().expandPath(path);
        }

        setTreeSelectFlag(true);
        super.getTree().repaint();
        // 作为返回值
        return super.getTree();
    }

    // 搜索 树选中坐标中文 | 国家拼音 的匹配度
    private static boolean search(String searchText, CCountryPojo pojo) {
        // A match is the search text as a substring of the name, checked as typed, or of the
        // spelling with case ignored; for example, "ab" matches a spelling containing "Ab".
        return pojo.getName().contains(searchText)
                || pojo.getSpell().toLowerCase().contains(searchText.toLowerCase())
                || pojo.getSpell().toUpperCase().contains(searchText.toUpperCase());
    }

    /**
     * 创建
     * @param maxCount  可选个数
     * @param removeChina  是否移除中国
     * @param removeGAT 是否移除 中国香港，中国澳门，中国台湾
     */
    @Override
    public void createCountryTreeAndListener(int maxCount, boolean removeChina, boolean removeGAT) {

        // A true flag adds its fixed names to removeList and a false flag removes them. The full
        // tree is then rebuilt with no search text so the exclusions take effect.
        removeList=removeList==null?new ArrayList<>():removeList;
        //存放在 删除的项 自动过滤
        if(removeChina){
            removeList.add("中国");
        }else{
            removeList.remove("中国");
        }
        if (removeGAT){
            removeList.add("中国香港");
            removeList.add("中国澳门");
            removeList.add("中国台湾");
        }else{
            removeList.remove("中国香港");
            removeList.remove("中国澳门");
            removeList.remove("中国台湾");
        }
        JTree tree = super.getTree();

        tree = createTree(tree,null);
        setMaxCount(maxCount);
    }

    @Override
    protected TreeSelectionListener getTreeSelectionListener() {
        // The lambda reads maxCount when each event arrives, so a later setMaxCount applies
        // without replacing the listener.
        return e -> {
            // 保护程序不会因为频繁操作 树选择事件异常
            if(!treeSelectFlag){
                // treeSelectFlag is false only while createTree swaps the model; this skips the
                // selection-clearing events that the swap fires.
                return;
            }
            int maxCount = getMaxCount();
            getTreeTextAreaListener();
            /*还原搜索标志位*/
            setSearchFlag(false);
            DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) e.getPath().getLastPathComponent();
            // 获取涉及到的事件源是否可用
            CCountryVO selectCountry = (CCountryVO) selectedNode.getUserObject();
            // Nodes whose isSelectable is false leave the text unchanged, although the search flag
            // has already been reset above.
            if (selectCountry.isSelectable()) {
                // With maxCount above 1, names accumulate as a comma list. Otherwise the chosen
                // name replaces both the text and the panel text.
                if (maxCount > 1) {
                    if (StringUtils.isNotEmpty(getSelectedOrWritedStr())) {
                        // Example with maxCount 3: text "A,B" splits into two items, so picking
                        // "C" appends ",C" to give "A,B,C". Picking "D" next finds three items,
                        // shows the limit message and leaves the text as it is. Picking "A" again
                        // returns silently.
                        String[] split = getSelectedOrWritedStr().split(",");
                        List<String> strings = Arrays.asList(split);
                        // 保证 包含值 的 情况不增加
                        if (strings.contains(selectCountry.getName())) {
                            return;
                        }
                        // 值是否超过上限了
                        if (strings.size() >= maxCount) {
                            ShowOptionPanel.showRedC(null,"最多选择" + maxCount + "项","提示");
                            return;
                        } else {
                            // 还有其他值
                            // 前面的值 后面带 ，
                            appendSelectedOrWritedStr(",");
                        }
                    }
                    appendSelectedOrWritedStr(selectCountry.getName());
                    setSearchFlag(true);
                } else {
                    setText(selectCountry.getName());
                    setSearchFlag(true);
                    setPanelText(selectCountry.getName());

                }
            }
        };
    }

    @Override
    protected void setTreeCellRenderer(JTree tree) {
        tree.setCellRenderer(new CountryTreeCellRenderer());
    }

    @Override
    protected boolean isNodeInTree(DefaultMutableTreeNode node, String searchString) {
        // 判断当前节点是否可选，且值相等
        CCountryVO userObject = (CCountryVO) node.getUserObject();
        // Depth-first search: a node counts when its name equals the search string exactly and it
        // is selectable. Otherwise each child subtree is checked in order, and the first hit ends
        // the walk.
        if (userObject.getName().equals(searchString) && userObject.isSelectable()) {
            return true;
        }

        // 递归遍历子节点
        Enumeration<TreeNode> children = node.children();
        while (children.hasMoreElements()) {
            TreeNode child = children.nextElement();
            if (isNodeInTree((DefaultMutableTreeNode) child, searchString)) {
                return true;
            }
        }
        return false;
    }
}
