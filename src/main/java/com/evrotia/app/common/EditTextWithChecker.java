/*
 * Compound view with a tips text and an input text; afterViews clears both and applies the hint
 * read from the EditTextWithChecker styleable, and textChange passes input edits to the one
 * registered InputChangeListener. tips and input are not set in this class and must be assigned
 * before afterViews or the setters run.
 */
package com.evrotia.app.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

public class EditTextWithChecker extends RelativeLayout {
    TextView tips;
    TextView input;
    private String initInputHint;
    private InputChangeListener inputChangeListener;

    public EditTextWithChecker(Context context) {
        super(context);
    }

    public EditTextWithChecker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    /**
     * Reads index 0 of the styleable as the hint and recycles the TypedArray even if reading
     * fails. With the one-argument constructor the hint stays null.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typeArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EditTextWithChecker, 0, 0);
        try {
            initInputHint = typeArray.getString(0);
        } finally {
            typeArray.recycle();
        }
    }

    public void setInputChangeListener(InputChangeListener listener) {
        inputChangeListener = listener;
    }

    void afterViews() {
        tips.setText("");
        input.setText("");
        input.setHint(initInputHint);
    }

    public void setTipsText(String text) {
        tips.setText(text);
    }

    public CharSequence getInputText() {
        return input.getText();
    }

    void textChange() {
        if (inputChangeListener != null) {
            inputChangeListener.onTextChange();
        }
    }

    public interface InputChangeListener {
        void onTextChange();
    }

}
