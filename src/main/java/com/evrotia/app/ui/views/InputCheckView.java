/*
 * A titled text input whose hint comes from the inputHint attribute of the EditTextWithChecker
 * styleable. titleView and inputView are never assigned in this class, so they must be set before
 * clearInput, getInputText or setTipsText run. Input changes reach one optional
 * InputChangeListener.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.StyleableIds;

public class InputCheckView extends RelativeLayout {
    TextView titleView;

    TextView inputView;

    private String hintText;

    private InputChangeListener inputChangeListener;

    public InputCheckView(Context context) {
        super(context);
    }

    /**
     * Only this constructor reads XML attributes. With the context-only constructor hintText stays
     * null, so clearInput then sets a null hint.
     */
    public InputCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                StyleableIds.EditTextWithChecker, 0, 0);

        // recycle sits in finally so the TypedArray is given back even if reading the string
        // throws.
        try {
            // Get the hint text specified in the XML
            hintText = typedArray.getString(StyleableIds.EditTextWithChecker_inputHint);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Puts the view back to its blank state and brings back the hint read from XML.
     */
    void clearInput() {
        titleView.setText("");
        inputView.setText("");
        inputView.setHint(hintText);
    }

    public CharSequence getInputText() {
        return inputView.getText();
    }

    /**
     * Does nothing when no listener is set.
     */
    void notifyInputChanged() {
        if (inputChangeListener != null) {
            inputChangeListener.onInputChanged();
        }
    }

    public void setInputChangeListener(InputChangeListener listener) {
        this.inputChangeListener = listener;
    }

    public void setTipsText(String text) {
        titleView.setText(text);
    }
}
