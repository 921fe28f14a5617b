/*
 * Keeps a grid of editable rows in step with a list of POJOs that PojoUtils looks up under
 * getPojoListName(). initData pads that list with fresh getPojoClass() instances, passes each item
 * to the addRowUI hook and fills in a blank id. addRow places each row's cells as GridBagLayout
 * columns below titleRowCount header rows, and puts the row's delete button on a high layer when
 * the panel is a JLayeredPane. delRow removes the selected item and row at the same index, then
 * moves the rows below it up one grid row, so the POJO list and dataModel must stay in the same
 * order.
 */
package com.talnonor.zzbeditor.components.extract.table;

import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.extract.XFInputLabel;
import com.talnonor.zzbeditor.listener.common.RowDocumentListener;
import com.talnonor.zzbeditor.utils.CheckInfoUtil;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;
import com.techCoLtd.objectid.util.GuidUtil;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.FocusListener;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;

import org.apache.commons.lang3.StringUtils;

public abstract  class XFDefaultTable implements XFtable {

    private Class pojoClass;

    private String pojoListName;

    public List<XFrow> getDataModel() {
        return dataModel;
    }

    public int getTitleRowCount() {
        return titleRowCount;
    }

    public int getInitRowNum() {
        return 0;
    }

    /**
     * Hides every row's delete button and clears its highlight; each row is cast to XFDefaultRow,
     * so dataModel must hold only that type when this runs.
     */
    public void setDelButtonVisible(){
        for(XFrow r:dataModel){
            XFDefaultRow row=(XFDefaultRow)r;
            row.getDelButton().setVisible(false);
            row.canelSelectedBackground();
        }
    }

    /**
     * Clears the selection first so no stale index survives a reload; if the named value is not a
     * List, no rows are built. Padding example: if getInitRowNum() returns 3 and the list has 1
     * item, two new instances are appended, then rows 0, 1 and 2 are built.
     */
    public void initData() throws InstantiationException, IllegalAccessException {
        setSelectedIndex(-1);
        Object pojoList=PojoUtils.getValueAt(getPojoListName(),0);
        if(pojoList instanceof List){
            List plist= (List) pojoList;
            if(plist.size()<getInitRowNum()){
                int c=getInitRowNum()-plist.size();
                for(int i=0;i<c;i++){
                    Object pojo=getPojoClass().newInstance();
                    plist.add(pojo);
                }
            }
            for(int i=0;i<plist.size();i++){
                // addRowUI runs before setId, so the hook sees an item whose id may still be
                // blank.
                addRowUI(plist.get(i),i);
                setId(plist.get(i));
            }
        }

    }

    /**
     * The field must be declared directly on the item's own class, since getDeclaredField does not
     * search superclasses; if it is missing, the checked exception is rethrown unchecked. Only a
     * null or blank id is replaced, so existing ids survive a reload.
     */
    private void setId(Object o){
        Field field=null;
        try {
            field= o.getClass().getDeclaredField("id");
            field.setAccessible(true);
            if(field.get(o)==null||StringUtils.isBlank(field.get(o).toString())){
                field.set(o, GuidUtil.get());
            }
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Empty hook that subclasses use to build the UI for item o at position rownum.
     */
    public void addRowUI(Object o, int rownum){}


    public Class getPojoClass() {
        return pojoClass;
    }

    public void setPojoClass(Class pojoClass) {
        this.pojoClass = pojoClass;
    }

    public String getPojoListName() {
        return pojoListName;
    }

    public void setPojoListName(String pojoListName) {
        this.pojoListName = pojoListName;
    }

    private int initRowNum=0;

    public void setInitRowNum(int initRowNum) {
        this.initRowNum = initRowNum;
    }

    public void setTitleRowCount(int titleRowCount) {
        this.titleRowCount = titleRowCount;
    }

    /**
     * Number of grid rows reserved above the data, so data row n is placed at gridy n +
     * titleRowCount.
     */
    private int titleRowCount=0;

    @Override
    public void setDataModel(List<XFrow> dataModel) {
        this.dataModel = dataModel;
    }

    private List<XFrow> dataModel = new ArrayList<>();

    @Override
    public void setSelectedIndex(int index) {
        selectedIndex =index;
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public abstract JComponent getJComponentUI();

    /**
     * False by default, which makes delRow skip both the no-selection check and the confirmation
     * dialog.
     */
    public boolean isShowDelMsg(){
        return false;
    }

    /**
     * 删除停止标记，返回给删除按钮
     */
    protected volatile boolean delStopFlag =true;

    public boolean isDelStopFlag() {
        return delStopFlag;
    }

    public void setDelStopFlag(boolean delStopFlag) {
        this.delStopFlag = delStopFlag;
    }

    @Override
    public  void delRow() {
        // A missing selection or a declined confirmation sets delStopFlag to false and returns
        // before anything changes; otherwise the flag is set to true below.
        if(isShowDelMsg()){
            if(getSelectedIndex()==-1){
                ShowOptionPanel.showBlueC("请选择需要删除的记录!","提示");
                delStopFlag=false;
                return;
            }
            if(!TipsUtil.warningYellowWhyOption("提示","确认要删除这条记录吗?")){
                delStopFlag=false;
                return;
            }
        }
        delStopFlag=true;
        Object opojoList=PojoUtils.getValueAt(getPojoListName(),0);
        List pojoList=null;
        if(opojoList instanceof List){
            pojoList= (List) opojoList;
        }
        // Every row from the selected one down is taken off the panel before the lists change.
        // Example: deleting index 1 of 4 rows detaches rows 1 to 3, drops row 1, then places the
        // old rows 2 and 3 at indexes 1 and 2.
        int delRowNum= getSelectedIndex();
            for(int i = delRowNum; i< getDataModel().size(); i++){
                XFrow row= getDataModel().get(i);
                removeRow(row);
            }
            // The item and its row are removed at the same index, which relies on the POJO list
            // and dataModel sharing one order.
            pojoList.remove(delRowNum);
            getDataModel().remove(delRowNum);
            CheckInfoUtil.refreshCheckFlag(getPojoListName(), pojoList);
            for(int i= delRowNum; i< getDataModel().size(); i++){
                XFrow row= getDataModel().get(i);
                row.setIndex(i);
                addRowForDel(i,row);
            }
            // When refilling is allowed and the row count has fallen to getInitRowNum() or below,
            // blank instances are appended until the POJO list reaches that count. Each is passed
            // to addRowUI with the list's current size, which is the index it takes when added on
            // the next line.
            if(needAddRow()&& getDataModel().size()<=this.getInitRowNum()){
                int c=getInitRowNum()-pojoList.size();
                for(int i=0;i<c;i++){
                    Object pojo=null;
                    try {
                        pojo=getPojoClass().newInstance();
                    } catch (InstantiationException e) {
                        throw new RuntimeException(e);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                    addRowUI(pojo,pojoList.size());
                    pojoList.add(pojo);
                }
                // Both exits repaint the panel, clear the selection and refresh the left panel for
                // this list.
                getJComponentUI().updateUI();
                setSelectedIndex(-1);
                RequiredMsgUtils.refreshLeftPanel(getPojoListName(),0);
                return;
            }
            getJComponentUI().updateUI();
            setSelectedIndex(-1);
            RequiredMsgUtils.refreshLeftPanel(getPojoListName(),0);
    }

    private int selectedIndex=0;

    /**
     * Used for any column that has no entry in weightx.
     */
    private int defaultWeightx = 10;//表格内横向浮动
    private int[] weightx;

    public void setDefaultWeightx(int weightx) {
        this.defaultWeightx=weightx;
    }

    public void setWeightx(int[] weightx) {
        this.weightx = weightx;
    }

    /**
     * Only XFDefaultRow instances are placed; any other row is ignored and is not added to
     * dataModel. Cell i goes to column i at grid row rowNum + titleRowCount. Example: with
     * titleRowCount 1, rowNum 2 and weightx {5}, cell 0 lands at (0,3) with weight 5 and cell 1 at
     * (1,3) with the default weight 10.
     */
    @Override
    public void addRow(int rowNum, XFrow r) {
        if(r instanceof XFDefaultRow){
            XFDefaultRow row=(XFDefaultRow) r;
            row.setTable(this);
            r.setIndex(rowNum);
            for(int i=0;i<row.getRowModel().size();i++){
                int weightxx = 0;
                if(weightx!=null&&i<weightx.length){//初始化宽度
                    weightxx = this.weightx[i];
                    getJComponentUI().add((Component) row.getRowModel().get(i),newConstraints(i, rowNum+this.getTitleRowCount(),weightx[i]));
                }else{
                    weightxx = this.defaultWeightx;
                    getJComponentUI().add((Component) row.getRowModel().get(i),newConstraints(i, rowNum+this.getTitleRowCount(),defaultWeightx));
                }
                // The delete button shares the last cell's grid position and weight. Anchor 12 is
                // NORTHEAST and fill 0 is NONE, so it sits in the cell's top-right corner, and
                // layer 200 keeps it drawn above the cell.
                if(i==row.getRowModel().size()-1&&showDelButton&&getJComponentUI() instanceof JLayeredPane ){
                    JLayeredPane pane=(JLayeredPane)getJComponentUI();
                    pane.add(row.getDelButton(),new GridBagConstraints(i, rowNum+this.getTitleRowCount(), 1, 1, weightxx, 0, 12, 0, new Insets(1,0,0,2), 2, 1));
                    pane.setLayer(row.getDelButton(),200);
                }
            }
            dataModel.add(r);
        }
    }


    private boolean showDelButton = true;

    public void setShowDelButton(boolean showDelButton) {
        this.showDelButton = showDelButton;
    }

    /**
     * Places a row with the same layout as addRow, for rows moved up after a delete. It does not
     * set the table or append to dataModel, because the row is already listed there, and its
     * delete button gets no internal padding and no right inset.
     */
    public void addRowForDel(int rowNum, XFrow r) {
        if(r instanceof XFDefaultRow){
            XFDefaultRow row=(XFDefaultRow) r;
            r.setIndex(rowNum);
            for(int i=0;i<row.getRowModel().size();i++){
                int weightxx = 0;
                if(weightx!=null&&i<weightx.length){//初始化宽度
                    weightxx = this.weightx[i];
                    getJComponentUI().add((Component) row.getRowModel().get(i),newConstraints(i, rowNum+this.getTitleRowCount(),weightx[i]));
                }else{
                    weightxx = this.defaultWeightx;
                    getJComponentUI().add((Component) row.getRowModel().get(i),newConstraints(i, rowNum+this.getTitleRowCount(),defaultWeightx));
                }
                if(i==row.getRowModel().size()-1&&showDelButton&&getJComponentUI() instanceof JLayeredPane ){
                    JLayeredPane pane=(JLayeredPane)getJComponentUI();
                    pane.add(row.getDelButton(),new GridBagConstraints(i, rowNum+this.getTitleRowCount(), 1, 1, weightxx, 0, 12, 0, new Insets(1,0,0,0), 0, 0));
                    pane.setLayer(row.getDelButton(),200);
                }
            }
        }
    }

    public boolean beforeDel(){
        return true;
    }

    public void afterDel(){

    }

    /**
     * Detaches every row's components, then empties dataModel by removing index 0 once per
     * original entry. The POJO list is left as it is.
     */
    public void removeRowAll() {
        for(int i = 0; i< getDataModel().size(); i++){
            XFrow row= getDataModel().get(i);
            this.removeRow(row);
        }
        int s=dataModel.size();
        for(int i = 0; i<s; i++){
            dataModel.remove(0);
        }
        setSelectedIndex(-1);
    }

    /**
     * Takes the row's cells and delete button off the panel and hides the shared DelMsg.delMsg
     * component. The row stays in dataModel, so the caller must remove it there.
     */
    @Override
    public void removeRow(XFrow r) {
        if(r instanceof  XFDefaultRow){
            XFDefaultRow row=(XFDefaultRow) r;
            for(int i=0;i<row.getRowModel().size();i++)
                getJComponentUI().remove((Component) row.getRowModel().get(i));
            getJComponentUI().remove(row.getDelButton());
            DelMsg.delMsg.setVisible(false);
        }
    }



    /**
     * Strips every RowDocumentListener from the text area's document and every focus listener from
     * the text area itself.
     */
    private void removeListener(XFInputLabel input){
        for(RowDocumentListener dl: input.getxFtextArea().getListeners(RowDocumentListener.class)){
            input.getxFtextArea().getDocument().removeDocumentListener(dl);
        }
        for(FocusListener l : input.getxFtextArea().getFocusListeners()){
            input.getxFtextArea().removeFocusListener(l);
        }
    }

    /**
     * One Insets instance shared by every cell's constraints.
     */
    Insets defaultInsets=new Insets(0,0,0,0);

    /**
     * Each cell spans one grid cell, is centred and fills both directions. Its vertical weight is
     * 0, so rows take no extra vertical space.
     */
    private GridBagConstraints newConstraints(int gridx, int gridy, double weightx){
        return new GridBagConstraints(gridx, gridy, 1, 1, weightx, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, defaultInsets, 0, 0);
    }


}
