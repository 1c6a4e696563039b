/*
 * Receives the editor actions EditorActionListener accepts, with their action id.
 */
package com.evrotia.app.utils;

import android.widget.TextView;

public interface EditorActionCallback {
    public void onEditorAction(TextView textView, int actionId);
}
