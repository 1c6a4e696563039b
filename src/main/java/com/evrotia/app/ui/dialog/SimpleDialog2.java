/*
 * Builds a tips dialog with a title, a text and one or two buttons from R.layout.simple_dialog2.
 * The factories set the texts and the button layout. Both buttons route through onAcceptClicked
 * and onCancelClicked, which run the stored ConfirmAction or cancel listener and then dismiss. A
 * View passed to setContentView replaces only the middle content area, so the title and buttons
 * stay.
 */
package com.evrotia.app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.views.AutoAlignTextView;

public class SimpleDialog2 extends BaseTipsDialog {

    /**
     * Private and only set here, so an accepted press always dismisses.
     */
    private boolean dismissOnAccept = true;
    private TextView cancelButton, acceptButton;
    private TextView titleText;
    private AutoAlignTextView contentText;
    private View buttonDivider;
    private View.OnClickListener cancelListener;
    private ConfirmAction acceptCallback;

    private SimpleDialog2(Context context) {
        super(context);
        initViews();
    }

    /**
     * Shows one accept button and no divider; touching outside closes the dialog.
     */
    public static SimpleDialog2 newSingleButtonDialog(Context context, CharSequence title, CharSequence text) {
        SimpleDialog2 d = new SimpleDialog2(context);
        d.setTitleText(title);
        d.setContentText(text);
        d.showSingleButton();
        d.setCanceledOnTouchOutside(true);
        return d;
    }

    /**
     * Shows two buttons. Outside touches do not close it, though the back key still does because
     * the base dialog is cancelable.
     */
    public static SimpleDialog2 newTwoButtonDialog(Context context, CharSequence title, CharSequence text) {
        SimpleDialog2 d = new SimpleDialog2(context);
        d.setTitleText(title);
        d.setContentText(text);
        d.setCanceledOnTouchOutside(false);
        d.showTwoButtons();

        return d;
    }

    private void initViews() {
        setCanceledOnTouchOutside(true);
        // This is the layout-id overload, not the View override below, so the whole layout becomes
        // the window content.
        setContentView(R.layout.simple_dialog2);
        cancelButton = (TextView) findViewById(R.id.cancelButton);
        acceptButton = (TextView) findViewById(R.id.acceptButton);
        titleText = (TextView) findViewById(R.id.title);
        contentText = (AutoAlignTextView) findViewById(R.id.text);
        buttonDivider = findViewById(R.id.buttonDivider);

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAcceptClicked();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClicked();
            }
        });
    }

    public void setCancelListener(View.OnClickListener cl) {
        this.cancelListener = cl;
    }

    public void setCustomContent(View v, int height) {
        ViewGroup c = (ViewGroup) findViewById(R.id.content);
        // The content frame takes a fixed pixel height. removeAllViews drops any earlier content
        // before the new view fills the frame.
        c.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        c.removeAllViews();
        c.addView(v, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAcceptCallback(ConfirmAction callback) {
        this.acceptCallback = callback;
    }

    public void onCancelClicked() {
        if (cancelListener != null) {
            // The cancel button is passed as the clicked view even when this runs without a real
            // tap.
            cancelListener.onClick(cancelButton);
        }
        dismiss();
    }

    public void onAcceptClicked() {
        // With a callback whose isAcceptable returns false, nothing runs and the dialog stays
        // open. If it is acceptable, onConfirm runs and then dismiss. With no callback, it just
        // dismisses.
        if (acceptCallback != null) {
            if (acceptCallback.isAcceptable()) {
                acceptCallback.onConfirm();
                if (dismissOnAccept) {
                    dismiss();
                }
            }
        } else {
            if (dismissOnAccept) {
                dismiss();
            }
        }
    }

    public void showSingleButton() {
        acceptButton.setVisibility(View.VISIBLE);
        buttonDivider.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
    }

    public void showTwoButtons() {
        acceptButton.setVisibility(View.VISIBLE);
        buttonDivider.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
    }

    public void setCancelText(CharSequence text) {
        cancelButton.setText(text);
    }

    public void setAcceptText(CharSequence text) {
        acceptButton.setText(text);
    }

    public void setContentText(CharSequence text) {
        contentText.setText(text);
        contentText.resetAlignment();
    }

    @Override
    public void setContentView(View view) {
        // Redirects any View content into the content frame, sized to the
        // simple_dialog_content_height dimension converted to pixels.
        setCustomContent(view, getContext().getResources().getDimensionPixelSize(R.dimen.simple_dialog_content_height));
    }

    public void setTitleText(CharSequence title) {
        titleText.setText(title);
    }
}
