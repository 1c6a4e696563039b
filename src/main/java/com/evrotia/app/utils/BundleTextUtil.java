/*
 * Saves a TextView's text into a Bundle as a plain string, dropping any spans, and restores it
 * under the same key, leaving the view untouched when the key is absent.
 */
package com.evrotia.app.utils;

import android.os.Bundle;
import android.widget.TextView;

/**
 * 保存Bundle中的TextView
 */
public final class BundleTextUtil {
    public static void saveTextToBundle(Bundle bundle, String key, TextView textView) {
        CharSequence text = textView.getText();
        String value = text.toString();
        bundle.putCharSequence(key, value);
    }

    public static void restoreTextFromBundle(Bundle bundle, String key, TextView textView) {
        if (!bundle.containsKey(key)) {
            return;
        }
        CharSequence text = bundle.getCharSequence(key);
        textView.setText(text);
    }
}
