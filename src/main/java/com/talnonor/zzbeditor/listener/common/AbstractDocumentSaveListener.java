package com.talnonor.zzbeditor.listener.common;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Base for document listeners that persist edits. Subclasses implement all three callbacks and
 * saveData. The component is kept as Object, so subclasses cast it to their own type.
 */
abstract class AbstractDocumentSaveListener implements DocumentListener {

    protected Object targetComponent;

    public AbstractDocumentSaveListener(Object component) {
        this.targetComponent = component;
    }

    /**
    *
    * @description: 内容插入时调用
    * @param e
    * @return void
    **/
    @Override
    public abstract void insertUpdate(DocumentEvent e);

    /**
    *
    * @description: 内容移除时调用
    * @param e
    * @return void
    **/
    @Override
    public abstract void removeUpdate(DocumentEvent e);

    /**
    *
    * @description: 内容属性改变时调用
    * @param e
    * @return void
    **/
    @Override
    public abstract void changedUpdate(DocumentEvent e) ;

    /**
    *
    * @description: 文档某个组件中的内容发生改变时
    * @param
    * @return void
    **/
    protected abstract void saveData();

}
