/*
 * Saves a TextView's text into a Bundle as a plain string, dropping any styling spans. It restores
 * the text only when the key is present and leaves the view untouched otherwise.
 */
package com.evrotia.app.utils;

import android.os.Bundle;
import android.widget.TextView;

public final class InstanceStateHelper {
	public static void saveText(Bundle savedInstanceState, String key, TextView textView) {
		savedInstanceState.putCharSequence(key, textView.getText().toString());
	}
	
	public static void restoreText(Bundle savedInstanceState, String key, TextView textView) {
        if (savedInstanceState.containsKey(key)) {
        	textView.setText(savedInstanceState.getCharSequence(key));
        }
	}
}
