package com.evrotia.app.utils;

import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;

public final class FontUtils {

    /**
     * Loaded typefaces by name, so each font file is read once. A name whose file is missing maps
     * to null and is not tried again.
     */
    private static final HashMap<String, Typeface> fonts = new HashMap<String, Typeface>();

    /**
     * Sets the typeface from the asset "fonts/" + fontName. Without that asset the view keeps its
     * typeface.
     */
    public static void applyFont(TextView view, String fontName) {
        Typeface typeface;
        synchronized (fonts) {
            if (fonts.containsKey(fontName)) {
                typeface = fonts.get(fontName);
            } else {
                try {
                    typeface = Typeface.createFromAsset(view.getContext().getAssets(),
                            "fonts/" + fontName);
                } catch (RuntimeException e) {
                    typeface = null;
                }
                fonts.put(fontName, typeface);
            }
        }
        if (typeface != null) {
            view.setTypeface(typeface);
        }
    }
}
