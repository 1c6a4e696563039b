/*
 * Text view that, outside the layout editor, reads the fontName styleable attribute in every
 * constructor and applies it through FontUtils.
 */
package com.evrotia.app.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evrotia.app.bgz.StyleableIds;
import com.evrotia.app.utils.FontUtils;

public class CustomTextView extends TextView {

	public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyFont(context, attrs);
	}

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFont(context, attrs);
	}

	public CustomTextView(Context context) {
		super(context);
		applyFont(context, null);
	}

	private void applyFont(Context context, AttributeSet attrs) {
		// Skips font loading in layout editor previews.
		if (isInEditMode())
			return;

		TypedArray a = context.obtainStyledAttributes(attrs,
				StyleableIds.Font, 0, 0);

		try {
			// Without a value the default typeface stays.
			if (a.hasValue(StyleableIds.Font_fontName)) {
				String fontName = a
						.getString(StyleableIds.Font_fontName);

                FontUtils.applyFont(this, fontName);
			}
		} finally {
			// Recycled in finally so the TypedArray is returned even when applying the font
			// throws.
			a.recycle();
		}
	}
}
