/*
 * A TextView that works as a picker for years of work experience. Tapping, clicking or focusing it
 * opens a SimpleDialog holding a DialogExprInput. Accepting stores the chosen value, shows its
 * text, moves focus onward and then calls the optional listener. value is -1 while a hint is
 * showing and the chosen value otherwise. The dialog closes when the view loses focus or leaves
 * the window.
 */
package com.evrotia.app.job;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.common.generic.Callback;
import com.evrotia.app.dialogs.DialogExprInput;
import com.evrotia.app.dialogs.DialogExprInput_;
import com.evrotia.app.dialogs.SimpleDialog;
import com.evrotia.app.utils.UIHelper;

/**
 * 工龄选择器
 */
public class ExprSpinner extends TextView {
    /**
     * -1 means nothing chosen; showHint and showWarnHint reset it to that.
     */
    private int value = -1;

    private SimpleDialog dialog;
    private DialogExprInput dialogContent;
    /**
     * Optional; called only after a value has been accepted and stored.
     */
    private Callback acceptListener;

    public ExprSpinner(Context context) {
        super(context);
        init();
    }

    public ExprSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExprSpinner(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setAcceptListener(Callback l) {
        acceptListener = l;
    }

    private void init() {
        // In the layout editor no dialog or listeners are built.
        if (!isInEditMode()) {
            dialogContent = DialogExprInput_.build(getContext());

            dialog = new SimpleDialog(getContext());
            dialog.setTitleText("请选择您的工龄");
            dialog.setContentView(dialogContent, (int) getResources().getDimensionPixelSize(R.dimen.exp_dialog_height));
            // The dialog starts with no selection.
            dialogContent.setValue(-1);
            dialog.setAcceptListener(new SimpleDialog.AcceptListener() {
                @Override
                public void onAccept() {
                    // The order matters: the value is stored before focus moves on and before the
                    // listener runs, so the listener sees the new value through getValue.
                    setValue(dialogContent.getValue());
                    UIHelper.focusOnNextView(ExprSpinner.this);
                    if (acceptListener != null) {
                        acceptListener.callback();
                    }
                }
            });

            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog();
                }
            });
            showHint();
        }
    }

    /**
     * Sets text and colour together, so the colour always matches whether a hint or a value is
     * shown.
     */
    private void setText(CharSequence text, int textColor) {
        setText(text);
        setTextColor(textColor);
    }

    public void showHint() {
        showHint("选择工作年限");
    }

    /**
     * Shows the hint in the hint colour and clears any choice, so getValue returns -1 again.
     */
    public void showHint(String hint) {
        setText(hint, getResources().getColor(R.color.hint));
        value = -1;
    }

    /**
     * Same as showHint but in the warning colour. It also clears the chosen value.
     */
    public void showWarnHint(String hint) {
        setText(hint, getResources().getColor(R.color.warn));
        value = -1;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Closes an open dialog so it does not stay on screen after the view is gone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction,
            Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        // Gaining focus, for example through focusOnNextView from a previous field, opens the
        // dialog; losing focus closes it.
        if (focused) {
            showDialog();
        } else if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean performClick() {
        showDialog();
        return true;
    }

    private void showDialog() {
        // The isShowing check stops a second show when focus and click both fire. A stored value
        // such as 3 is put back into the dialog; with -1 the dialog keeps its current state.
        if (!dialog.isShowing()) {
            dialog.show();

            if (value >= 0) {
                dialogContent.setValue(value);
            }
        }
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        // Shows the text from DialogExprInput.valueToText in the normal text colour, replacing any
        // hint colour.
        String text = DialogExprInput.valueToText(value);
        setText(text, getResources().getColor(R.color.text));

        this.value = value;
    }
}
