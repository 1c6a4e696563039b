/*
 * A centered message dialog that callers obtain from two factories: alert shows only the accept
 * button and closes on an outside touch, while question shows both buttons and ignores outside
 * touches. The private constructor runs init, which inflates dialog_simple2, finds its views and
 * routes the buttons to performAccept and performCancel. The message goes into an
 * AutoAlignTextView that is asked to realign after each text change, and callers attach an
 * AcceptListener or cancel listener before showing the dialog.
 */
package com.evrotia.app.dialogs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.common.AutoAlignTextView;

public class SimpleDialog2 extends CenterDialog {

    private TextView cancelButton;

    private TextView acceptButton;

    private TextView title;

    private AutoAlignTextView text;

    private View buttonDivider;

    private AcceptListener acceptListener;

    private boolean dismissWhenClickAccept = true;

    private View.OnClickListener cancelListener;

    /**
     * Private, so every instance comes from alert or question, which set the title, text, buttons
     * and outside-touch rule together.
     */
    private SimpleDialog2(Context context) {
        super(context);
        init();
    }

    public static SimpleDialog2 alert(Context context, CharSequence title, CharSequence text) {
        SimpleDialog2 dialog = new SimpleDialog2(context);
        dialog.setTitleText(title);
        dialog.setContentText(text);
        dialog.showAcceptButtonOnly();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public static SimpleDialog2 question(Context context, CharSequence title, CharSequence text) {
        SimpleDialog2 dialog = new SimpleDialog2(context);
        dialog.setTitleText(title);
        dialog.setContentText(text);
        // Turns off the outside-touch cancelling that init enabled, so a question is not closed by
        // a touch outside it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.showAllButtons();
        return dialog;
    }

    private void init() {
        setCanceledOnTouchOutside(true);

        setContentView(R.layout.dialog_simple2);
        cancelButton = (TextView) findViewById(R.id.cancel_button);
        acceptButton = (TextView) findViewById(R.id.ok_button);
        title = (TextView) findViewById(R.id.title);
        text = (AutoAlignTextView) findViewById(R.id.text);
        buttonDivider = (View) findViewById(R.id.button_divider);

        acceptButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                performAccept();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                performCancel();
            }
        });
    }

    public void setContentText(CharSequence text) {
        this.text.setText(text);
        // Realignment is requested after setText so it is computed for the new text.
        this.text.requestAutoAlign();
    }

    /**
     * The listener runs while the dialog is still showing, then the dialog is dismissed whether or
     * not a listener is set.
     */
    public void performCancel() {
        if (cancelListener != null) {
            cancelListener.onClick(cancelButton);
        }

        dismiss();
    }

    /**
     * dismissWhenClickAccept is not changed anywhere in this class, so dismissal here depends only
     * on isAcceptable returning true or no listener being set.
     */
    public void performAccept() {
        if (acceptListener != null) {
            if (acceptListener.isAcceptable()) {
                acceptListener.onAccept();

                if (dismissWhenClickAccept) {
                    dismiss();
                }
            }
        } else {
            if (dismissWhenClickAccept) {
                dismiss();
            }
        }
    }

    @Override
    public void setContentView(View view) {
        int height = getContext().getResources().getDimensionPixelSize(R.dimen.simple_dialog_content_min_height);
        setContentView(view, height);
    }

    /**
     * Empties the content container, fixes its height to height pixels and makes the view fill it.
     */
    public void setContentView(View view, int height) {
        ViewGroup contentView = (ViewGroup) findViewById(R.id.content_view);
        contentView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        contentView.removeAllViews();
        contentView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void showAcceptButtonOnly() {
        acceptButton.setVisibility(View.VISIBLE);
        buttonDivider.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
    }

    public void showAllButtons() {
        acceptButton.setVisibility(View.VISIBLE);
        buttonDivider.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
    }

    public void setTitleText(CharSequence title) {
        this.title.setText(title);
    }

    public void setCancelText(CharSequence text) {
        cancelButton.setText(text);
    }

    public void setAcceptListener(AcceptListener acceptListener) {
        this.acceptListener = acceptListener;
    }

    /**
     * Passing null returns the cancel button to plain dismissal.
     */
    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setAcceptText(CharSequence text) {
        acceptButton.setText(text);
    }

    /**
     * Distinct from SimpleDialog.AcceptListener; isAcceptable returning false blocks both onAccept
     * and dismissal.
     */
    public static abstract class AcceptListener {
        protected abstract void onAccept();

        protected boolean isAcceptable() {
            return true;
        }
    }
}
