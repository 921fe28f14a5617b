/*
 * Shows one editable form per business entry held in the shared DulyReportPojo list, inside an
 * XFaround frame whose title row carries a checkbox. Construction builds the widgets, then
 * configures the frame, then creates the forms. The add button and copyData both work from that
 * same list, so the forms on screen follow the list entries. An empty list gets one new blank
 * entry on load.
 */
package com.talnonor.zzbeditor.components.duly.business;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.form.XFDulyDefaultForm;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.controller.input.CopyInfo;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyBusiness;
import com.techCoLtd.objectid.util.GuidUtil;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * @Description 营业执照
 */
public class XFDDulybusinessAll extends JPanel implements NoCheckBoxable, XFaroundAble,CopyInfo{

    /**
     * 营业执照总面板
     */
    private JPanel xFIBusinessParentPanel;
    /**
     * 营业执照表单列表面板
     */
    private JPanel xFIBusinessPanel;

    /**
     * 添加按钮
     */
    private XFAddPanel buttonAddForm;
    
    /**
     * 总布局
     */
    private XFaround around;
    
    @Override
    public XFaround getEnabledPanel() {
    	return around;
    }
	
	@Override
	public String getDataProperty() {
		// Names the shared business list as a dotted property path.
		return "dulyReport.dulyBusinessList";
	}

	@Override
	public JCheckBox getJCheckBox() {
		// Only valid after aroundSetup has called setTitleSub; updateStandardAffirmUI passes this
		// box's state on to the forms.
		return around.getTitleSub().getNoCheckBox();
	}

	@Override
	public void initData() {
	}
    
    public JPanel getParentPanel(){
        return xFIBusinessPanel;
    }
    
    /**
     * Order matters: initComponents creates the frame and panels that aroundSetup configures and
     * initMyData fills.
     */
    public XFDDulybusinessAll() {
        initComponents();
        aroundSetup();
        initMyData();
    }
    
    private void initMyData() {
        DulyBusiness businessPojo;
        DulyReportPojo instance = DulyReportPojo.getInstance();   
        // An empty list still shows one form, because addForm with null appends a fresh entry, so
        // the list is never empty after loading.
        if(instance.getDulyBusinessList().size()==0) {
            addForm(null, 0);
        }else {
            // Each form's index is its entry's position in the list, e.g. the third entry gets
            // index 2.
            int index=0;
            for(DulyBusiness  business : instance.getDulyBusinessList()){
                businessPojo = business;
                addForm(businessPojo, index);
                index++;
            }
        }
        
    }
    
    /**
     * 初始化公共皮肤
     */
    private void aroundSetup() {
    	 // A missing key throws MissingResourceException before the frame is configured.
    	 ResourceBundle bundle = ResourceBundle.getBundle("bundles.duly.business");
         String right = bundle.getString("XFDBusinessAll.sidebarRight.text");
         String subTitle= bundle.getString("XFDBusinessAll.titleSub.contect");
         around.setMiddlePanel(xFIBusinessParentPanel);
         around.setTitleSub(xFIBusinessParentPanel, subTitle, null, null);
         around.setLeft(200, 1160);
         around.setRight(right, 200, 1160);
    }
    
    private void createUIComponents() {
        buttonAddForm = new XFAddPanel(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // The index is the number of forms already shown, e.g. 2 when two exist, which is
                // the slot the new entry takes at the end of the list if every entry has a form.
                addForm(null, xFIBusinessPanel.getComponents().length);         
            }
        });
        buttonAddForm.setBackground(UIManager.getColor("XFWhite.Color"));
    }
    
    /**
     * 添加一个营业执照
     */
    public void addForm(DulyBusiness pojo, int index) {
    	//将记忆赋值回来
        XFDDulybusinessForm xfiBusinessForm = new XFDDulybusinessForm(this,index);
        // A given entry fills the form; without one, a new entry with a fresh id, linked to the
        // report's basic-info id, is appended to the shared list instead.
        if(pojo!=null) {
            xfiBusinessForm.initData(pojo);
        }else {
        	DulyBusiness business = new DulyBusiness();
        	business.setId(GuidUtil.get());
        	business.setBasicinfoId(DulyReportPojo.getInstance().getDulyBasicInfo().getId());
        	DulyReportPojo.getInstance().getDulyBusinessList().add(business);
        }
        xfiBusinessForm.initListener();
        xFIBusinessPanel.add(xfiBusinessForm);
        // updateUI makes the panel lay out and repaint, so the new form shows at once.
        xFIBusinessPanel.updateUI();
    }
    
    /**
     * Renumbers forms by their current position, e.g. if the first of three is gone the others
     * become 0 and 1; every child must be an XFDulyDefaultForm or the cast throws.
     */
    public void resetFormIndex() {
        Component[] components = xFIBusinessPanel.getComponents();
        for (int i = 0; i < components.length; i++) {
            if (components[i] != null) {
            	((XFDulyDefaultForm) components[i]).setIndex(i);
			}
		}
    }
    
    private void initComponents() {
    	// Must run first, because the add button it creates is placed in the parent panel below.
    	createUIComponents();
    	around = new XFaround();
        xFIBusinessParentPanel = new JPanel();
        xFIBusinessPanel = new JPanel();
        xFIBusinessParentPanel.setBackground(UIManager.getColor("XFWhite.Color"));
        xFIBusinessPanel.setBackground(UIManager.getColor("XFWhite.Color"));
        setLayout(new GridLayout());
        xFIBusinessParentPanel.setLayout(new BoxLayout(xFIBusinessParentPanel,BoxLayout.Y_AXIS));
        
        xFIBusinessPanel.setLayout(new BoxLayout(xFIBusinessPanel,BoxLayout.Y_AXIS));
        // The list panel sits above the add button, so new forms always appear above it.
        xFIBusinessParentPanel.add(xFIBusinessPanel);
        xFIBusinessParentPanel.add(buttonAddForm);
        add(around);
        
    }

	@Override
	public void copyData() {	
		// Rebuilds every form from the shared list, e.g. after its contents were replaced; if the
		// list is empty, a new blank entry is appended.
		xFIBusinessPanel.removeAll();
		initMyData();
		xFIBusinessPanel.updateUI();
	}
	
	/**
	 * 更新二次确认样式
	 */
	public void updateStandardAffirmUI() {
		// Each business form gets the title checkbox state; other children are skipped.
		Component[] components = xFIBusinessPanel.getComponents();
		for(Component component:components) {
			if(component instanceof XFDDulybusinessForm) {
				((XFDDulybusinessForm) component).updateStandardAffirmUI(getJCheckBox().isSelected());
			}
		}
	}
	
	public XFaround getAround() {
		return around;
	}
}
