/*
 * Shows a text area that opens a tree of the cached province, city and district hierarchy and lets
 * the user pick an entry. Each edit to the text rebuilds the tree's model through createCityTree.
 * An empty text gives the full nested hierarchy; any other text gives a flat list of matches.
 * Gaining focus places the tree's scroll pane into the container holding this panel, and losing
 * focus hides it. Picking a node writes its full name back into the text area. The document
 * listener is detached during that write, so the write itself does not rebuild the tree.
 */
package com.talnonor.zzbeditor.components.common.citytree;

import com.talnonor.zzbeditor.entity.common.citytree.CCityPojo;
import com.talnonor.zzbeditor.entity.common.citytree.CCityVO;
import com.talnonor.zzbeditor.utils.ConstantCacheUtils;

import java.awt.Dimension;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class CityTreePanel extends JPanel {
	private final String TREE_TITLE = "省区市列表";

	// 变量属性声明
	private DocumentListener treeTextAreaListener;// 绑定在树面板的textarea的监听器
	private FocusAdapter treeTextAreaFocusAdapter;
	private TreeSelectionListener treeSelectionListener;
	
	/**
	 * Created once by the first createCityTree call; later calls only replace its model.
	 */
	private JTree cityTree;

	private JScrollPane cityTreeScrollPane;
	private JScrollPane countryAreaScrollPane;
	private JTextArea treeTextArea;

	/**
	 * Order matters: createCityTree must run before cityTree gets its font, listener and renderer,
	 * because cityTree is null until then.
	 */
	public CityTreePanel() {
		initComponents();
		// 创建树
		createCityTree(null);

		treeTextArea.setFont(UIManager.getFont("XFText.Font"));
		cityTree.setFont(UIManager.getFont("XFText.Font"));

		// 绑定各个监听器
		treeTextAreaFocusAdapter = getTreeTextAreaFocusAdapter();
		treeTextAreaListener = getTreeTextAreaListener();
		treeSelectionListener = getTreeSelectionListener();

		treeTextArea.getDocument().addDocumentListener(treeTextAreaListener);
		treeTextArea.addFocusListener(treeTextAreaFocusAdapter);
		cityTree.addTreeSelectionListener(treeSelectionListener);

		cityTree.setCellRenderer(new CityTreeCellRenderer());

		// The popup pane is built empty here; the tree is put into it on each focus gain.
		cityTreeScrollPane = new JScrollPane();
		cityTreeScrollPane.setVisible(false);
	}

	private FocusAdapter getTreeTextAreaFocusAdapter() {
		return new FocusAdapter() {

			@Override
			public void focusGained(FocusEvent e) {
				treeTextAreaFocusGained(e);
			}

			@Override
			public void focusLost(FocusEvent e) {
				treeTextAreaFocusLost(e);
			}
		};
	}

	private DocumentListener getTreeTextAreaListener() {
		return new DocumentListener() {

			@Override
			public void changedUpdate(DocumentEvent e) {
				updateSearch();
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				updateSearch();
			}

			@Override
			public void insertUpdate(DocumentEvent e) {
				updateSearch();
			}

			// Every insert, remove or attribute change rebuilds the whole model from the complete
			// current text, so clearing the text restores the full hierarchy.
			private void updateSearch() {
				String searchText = treeTextArea.getText();
				createCityTree(searchText);
			}
		};
	}

	/**
	 * 创建树
	 */
	private void createCityTree(String searchText) {
		// 创建根节点
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(new CCityVO(
				TREE_TITLE, TREE_TITLE, false));

		// Unlike the full mode, matches are flattened under the root by full name; nothing is
		// filtered by region or level here.
		if (searchText != null && !searchText.isEmpty()) {
			for (CCityPojo cp : ConstantCacheUtils.getCityCache()
					.getCityList0()) {

				if (search(searchText, cp)) {
					DefaultMutableTreeNode dmtn = new DefaultMutableTreeNode(
							new CCityVO(cp.getFullName(), cp.getFullName()));
					root.add(dmtn);
				}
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
					List<CCityPojo> citys2 = (List) ConstantCacheUtils.getCityCache()
							.getCityMap1().get(city0.getId());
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
		} else {
			// Every level shows the short name and keeps the full name; nodes without children in
			// the next map become leaves.
			for (CCityPojo cp : ConstantCacheUtils.getCityCache()
					.getCityList0()) {
				DefaultMutableTreeNode dmtn = new DefaultMutableTreeNode(
						new CCityVO(cp.getName(), cp.getFullName()));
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
					if (!ConstantCacheUtils.getCityCache().getCityMap1()
							.containsKey(city0.getId())) {
						dmtn.add(dmtn1);
						continue;
					}
					List<CCityPojo> citys2 = (List) ConstantCacheUtils.getCityCache()
							.getCityMap1().get(city0.getId());
					for (CCityPojo city1 : citys2) {
						DefaultMutableTreeNode dmtn2 = new DefaultMutableTreeNode(
								new CCityVO(city1.getName(), city1
										.getFullName()));
						dmtn1.add(dmtn2);
					}
					dmtn.add(dmtn1);
				}
				root.add(dmtn);
			}
		}
		// Replacing the model clears the current selection, which fires selection events; the
		// listener writes text only for added paths.
		DefaultTreeModel model = new DefaultTreeModel(root);
		if (cityTree == null) {
			System.out.println("newTree");
			cityTree = new JTree(model);
		} else {
			System.out.println("setModel Tree");
			cityTree.setModel(model);
		}
		cityTree.repaint();
	}

	private TreeSelectionListener getTreeSelectionListener() {
		return e -> {
			// Without detaching the listener, setText would fire remove and insert events, and
			// each event would rebuild the model in the middle of the selection event.
			treeTextArea.getDocument().removeDocumentListener(
					treeTextAreaListener);
			CCityVO city = (CCityVO) ((DefaultMutableTreeNode) e.getPath().getLastPathComponent()).getUserObject();
			// isAddedPath skips deselection events, such as those raised when the model is
			// replaced.
			if (e.isAddedPath() && city.isSelectable()) {
				treeTextArea.setText(city.getFullName());
			}
			treeTextArea.getDocument().addDocumentListener(treeTextAreaListener);
		};
	}

	/**
	 * Example: fullName lacks the text, logogram "xYz", text "Xy": lower case "xyz" contains "xy",
	 * so true; the full name itself is matched case-sensitively.
	 */
	private static boolean search(String searchText, CCityPojo city0) {
		return !city0.getFullName().contains(searchText) ? !city0
				.getFullLogogram().toLowerCase()
				.contains(searchText.toLowerCase()) ? city0.getFullLogogram()
				.toUpperCase().contains(searchText.toUpperCase()) : true : true;
	}

	private void treeTextAreaFocusGained(FocusEvent e) {
		System.out.println("光标来啦");
		// Four getParent calls walk from the text area through the viewport, the scroll pane and
		// this panel to the container holding this panel. Re-adding the same pane on each focus
		// gain moves it rather than duplicating it, because AWT first removes a component from its
		// previous parent.
		cityTreeScrollPane.setViewportView(cityTree);
		((JTextArea) e.getSource()).getParent().getParent().getParent()
				.getParent().add(cityTreeScrollPane);
		// Fixed bounds in the target container's coordinates; they take effect only if that
		// container does not lay out its children itself.
		cityTreeScrollPane.setBounds(20, 80, 250, 300);
		cityTreeScrollPane.setVisible(true);
	}

	private void treeTextAreaFocusLost(FocusEvent e) {
		System.out.println("光标走啦");
		// The pane is only hidden, not removed, so it stays in the container until the next focus
		// gain adds it again.
		cityTreeScrollPane.setVisible(false);
	}

	private void initComponents() {
		countryAreaScrollPane = new JScrollPane();
		treeTextArea = new JTextArea();

		// Null layout, so the scroll pane's setBounds below decides its position and size.
		setLayout(null);

		treeTextArea.setLineWrap(true);
		countryAreaScrollPane.setViewportView(treeTextArea);

		add(countryAreaScrollPane);
		countryAreaScrollPane.setBounds(0, 0, 250, 50);

		setPreferredSize(new Dimension(250, 50));
	}

}
