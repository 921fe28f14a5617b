package com.talnonor.zzbeditor.components.common.showDialog;

/**
 * 进度条问题
 */
public interface ProgressBarTodo {

    /**
     * Runs on a worker thread while the progress dialog is shown; the dialog closes only after it
     * returns.
     */
    public void todo();

}
