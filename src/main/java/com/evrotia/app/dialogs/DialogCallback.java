/*
 * Receives the integer result a DialogContent stores when its dialog is dismissed.
 */
package com.evrotia.app.dialogs;

public interface DialogCallback {
    /**
     * Dialog返回结果接口函数
     */
    void onDialogResult(int result);
}
