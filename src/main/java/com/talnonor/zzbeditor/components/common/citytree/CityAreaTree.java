/*
 * Presents the province, city and district hierarchy from ConstantCacheUtils' city cache as a
 * selectable tree, for the TreeAreaSelect base class. createTree rebuilds the whole model on each
 * call. With empty search text it nests the three cache levels: getCityList0, then getCityMap0 and
 * getCityMap1 looked up by parent id. With search text it lists each match at any level flat under
 * the root, by full name. The selection listener and the base class share a select flag, which
 * suppresses selection handling while the model is swapped.
 */
package com.talnonor.zzbeditor.components.common.citytree;

import com.talnonor.zzbeditor.components.common.treeareaselect.TreeAreaSelect;
import com.talnonor.zzbeditor.entity.common.citytree.CCityPojo;
import com.talnonor.zzbeditor.entity.common.citytree.CCityVO;
import com.talnonor.zzbeditor.utils.ConstantCacheUtils;

import java.util.Enumeration;
import java.util.List;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * 选择地址区域的树面板
 */
public class CityAreaTree extends TreeAreaSelect {

	/**
	 * When false, the third level (getCityMap1 entries) is left out of both the full tree and
	 * search results.
	 */
	private boolean hasCity = true;
	/**
	 * When false, the top-level entries whose full name equals one of the three names tested in
	 * createTree are skipped, together with all their children.
	 */
	private boolean gatCity = true;

	public CityAreaTree() {

	}

	/**
	 * gatCity stays true here, so only the third level can be switched off.
	 */
	public CityAreaTree(boolean hasCity) {
		this();
		this.hasCity = hasCity;
		this.gatCity = true;

	}

	public CityAreaTree(boolean hasCity, boolean gatCity) {
		this();
		this.hasCity = hasCity;
		this.gatCity = gatCity;

	}

	/**
	 * 创建树 （没有树时新建，已有树时替换其model）
	 */
	@Override
	protected JTree createTree(JTree tree, String searchText) {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(new CCityVO("省区市列表",
				"省区市列表", false));
		// Search mode: matching nodes at any depth become direct children of the root, showing
		// their full name, so the result has no nesting.
		if (searchText != null && !searchText.isEmpty()) {
			for (CCityPojo cp : ConstantCacheUtils.getCityCache()
					.getCityList0()) {
				if (!gatCity && (cp.getFullName().equals("台湾省")
						|| cp.getFullName().equals("香港特别行政区")
						|| cp.getFullName().equals("澳门特别行政区"))) {
					continue;
				}

				if (search(searchText, cp)) {
					DefaultMutableTreeNode dmtn = new DefaultMutableTreeNode(
							new CCityVO(cp.getFullName(), cp.getFullName()));
					root.add(dmtn);
				}
				// A top-level entry with no children in getCityMap0 is only tested itself, then
				// the loop moves on.
				if (!ConstantCacheUtils.getCityCache().getCityMap0()
						.containsKey(cp.getId())) {
					continue;
				}
				List<CCityPojo> citys1 = (List) ConstantCacheUtils.getCityCache()
						.getCityMap0().get(cp.getId());
				for (CCityPojo city0 : citys1) {
					if (search(searchText, city0)) {
						DefaultMutableTreeNode dmtn = new DefaultMutableTreeNode(
								new CCityVO(city0.getFullName(), city0
										.getFullName()));
						root.add(dmtn);
					}
					if (!ConstantCacheUtils.getCityCache().getCityMap1()
							.containsKey(city0.getId())) {
						continue;
					}

					// hasCity is checked after the level-2 match, so level-2 entries are still
					// searched when the third level is off.
					if (hasCity) {
						List<CCityPojo> citys2 = (List) ConstantCacheUtils
								.getCityCache().getCityMap1()
								.get(city0.getId());
						for (CCityPojo city1 : citys2) {
							if (search(searchText, city1)) {
								DefaultMutableTreeNode dmtn = new DefaultMutableTreeNode(
										new CCityVO(city1.getFullName(), city1
												.getFullName()));
								root.add(dmtn);
							}
						}
					}
				}
			}
		} else {

			// Full mode: level-1 nodes show the full name, while level-2 and level-3 nodes show
			// the short name with the full name kept alongside.
			for (CCityPojo cp : ConstantCacheUtils.getCityCache()
					.getCityList0()) {
				if (!gatCity
						&& (cp.getFullName().equals("台湾省")
								|| cp.getFullName().equals("香港特别行政区") || cp
								.getFullName().equals("澳门特别行政区"))) {
					continue;
				}
				DefaultMutableTreeNode dmtn = new DefaultMutableTreeNode(
						new CCityVO(cp.getFullName(), cp.getFullName()));
				// A top-level entry with no children is added as a leaf rather than dropped.
				if (!ConstantCacheUtils.getCityCache().getCityMap0()
						.containsKey(cp.getId())) {
					root.add(dmtn);
					continue;
				}
				List<CCityPojo> citys1 = (List) ConstantCacheUtils.getCityCache()
						.getCityMap0().get(cp.getId());
				for (CCityPojo city0 : citys1) {
					DefaultMutableTreeNode dmtn1 = new DefaultMutableTreeNode(
							new CCityVO(city0.getName(), city0.getFullName()));

					if (ConstantCacheUtils.getCityCache().getCityMap1()
							.containsKey(city0.getId()) && hasCity) {

						List<CCityPojo> citys2 = (List) ConstantCacheUtils
								.getCityCache().getCityMap1()
								.get(city0.getId());
						for (CCityPojo city1 : citys2) {
							DefaultMutableTreeNode dmtn2 = new DefaultMutableTreeNode(
									new CCityVO(city1.getName(), city1
											.getFullName()));
							dmtn1.add(dmtn2);
						}
						dmtn.add(dmtn1);
						continue;
					}
					dmtn.add(dmtn1);
				}
				root.add(dmtn);
			}

		}
		// The selection listener returns early while this flag is off, so selection events fired
		// by setModel are ignored.
		setTreeSelectFlag(false);
		DefaultTreeModel model = new DefaultTreeModel(root);
		// The first call creates the JTree; later calls keep the same JTree and only replace its
		// model, so listeners and renderer stay attached.
		if (super.getTree() == null) {
			super.setTree(new JTree(model));
		} else {
			// 已经有了
			super.getTree().setModel(model);
		}
		setTreeSelectFlag(true);
		super.getTree().repaint();
		return super.getTree();

	}

	/**
	 * Full-name match is case-sensitive; the logogram is compared case-insensitively, first in
	 * lower case and then in upper case. Example: logogram "Abc", text "aB" gives "abc" contains
	 * "ab", so true.
	 */
	private static boolean search(String searchText, CCityPojo city0) {
		return !city0.getFullName().contains(searchText) ? !city0
				.getFullLogogram().toLowerCase()
				.contains(searchText.toLowerCase()) ? city0.getFullLogogram()
				.toUpperCase().contains(searchText.toUpperCase()) : true : true;
	}

	@Override
	protected TreeSelectionListener getTreeSelectionListener() {
		// Nodes whose CCityVO is not selectable change nothing; for the rest the search flag is
		// off while the text and panel text are written, and on again after.
		return e -> {
			if (!treeSelectFlag) {
				return;
			}
			getTreeTextAreaListener();
			setSearchFlag(false);
			// 选中结点后，做出相应操作
			CCityVO city = (CCityVO) ((DefaultMutableTreeNode) e.getPath()
					.getLastPathComponent()).getUserObject();
			if (city.isSelectable()) {
				setText(city.getFullName());
				setPanelText(city.getFullName());
				setSearchFlag(true);
			}
		};
	}

	/**
	 * 树结点渲染器
	 */
	@Override
	protected void setTreeCellRenderer(JTree tree) {
		tree.setCellRenderer(new CityTreeCellRenderer());
	}

	/**
	 * Depth-first: true if this node or any descendant has a full name exactly equal to
	 * searchString; partial matches do not count.
	 */
	@Override
	protected boolean isNodeInTree(DefaultMutableTreeNode node,
			String searchString) {
		CCityVO de = (CCityVO) node.getUserObject();
		if (de.getFullName().equals(searchString)) {
			return true;
		}
		Enumeration<TreeNode> children = node.children();
		while (children.hasMoreElements()) {
			TreeNode o = children.nextElement();
			if (isNodeInTree((DefaultMutableTreeNode) o, searchString)) {
				return true;
			}
		}
		return false;
	}

}
