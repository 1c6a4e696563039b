/*
 * Two-button tips dialog with a title, a replaceable content area, and accept and cancel buttons.
 * The constructor inflates simple_dialog, so every setter can be used right away. Accept clicks go
 * through AcceptCallback, whose isAcceptable can block them, and dismissOnAccept decides whether
 * the dialog then closes. Cancel clicks notify cancelListener and always dismiss.
 */
package com.evrotia.app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

public class SimpleDialog extends BaseTipsDialog {
    private TextView cancelButton;
    private TextView acceptButton;
    private TextView titleView;
    private View buttonDivider;

    /**
     * When false, accepting leaves the dialog open and the caller must close it.
     */
    private boolean dismissOnAccept = true;
    private View.OnClickListener cancelListener;
    private AcceptCallback acceptCallback;

    public SimpleDialog(final Context context) {
        super(context);
        initViews();
    }

    /**
     * Wraps the text in a styled TextView at the default height read from
     * simple_dialog_content_height.
     */
    private void addTextContent(final CharSequence text, final int gravity) {
        final int defHeight = getContext().getResources().getDimensionPixelSize(
                R.dimen.simple_dialog_content_height);
        addTextContentSized(text, gravity, defHeight);
    }

    private void addTextContentSized(final CharSequence text, final int gravity,
            final int contentHeight) {
        final TextView component = new TextView(getContext());
        component.setText(text);
        component.setTextAppearance(getContext(), R.style.SimpleDialogText);
        // Uses the title's left padding on both sides so the body text lines up with the title.
        component.setPadding(titleView.getPaddingLeft(), 0, titleView.getPaddingLeft(), 0);
        component.setGravity(gravity);
        setContentBody(component, contentHeight);
    }

    private void initViews() {
        setCanceledOnTouchOutside(true);
        // This is the base setContentView overload that takes a layout id. Only the View overload
        // below is redirected into the content area.
        setContentView(R.layout.simple_dialog);

        cancelButton = (TextView) findViewById(R.id.cancelButton);
        acceptButton = (TextView) findViewById(R.id.acceptButton);
        titleView = (TextView) findViewById(R.id.title);
        buttonDivider = findViewById(R.id.buttonDivider);

        acceptButton.setOnClickListener(new AcceptListener(this));
        cancelButton.setOnClickListener(new SimpleCancelListener(this));
    }

    public void setDismissOnAccept(final boolean dismissOnAccept) {
        this.dismissOnAccept = dismissOnAccept;
    }

    public void setAcceptEnabled(final boolean enabled) {
        // Sets both enabled and clickable so a disabled button neither looks active nor takes
        // clicks.
        acceptButton.setEnabled(enabled);
        acceptButton.setClickable(enabled);
    }

    /**
     * Replaces any previous body: the container is resized to contentHeight and cleared, then the
     * new view is added to fill it.
     */
    public void setContentBody(final View content, final int contentHeight) {
        final ViewGroup body = (ViewGroup) findViewById(R.id.content);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, contentHeight);
        body.setLayoutParams(params);
        body.removeAllViews();
        body.addView(content, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void setAcceptCallback(final AcceptCallback callback) {
        acceptCallback = callback;
    }

    public void onCancelClicked() {
        if (cancelListener != null) {
            // The listener receives the cancel button as its view. When the listener is null,
            // cancel goes straight to dismiss.
            cancelListener.onClick(cancelButton);
        }
        dismiss();
    }

    public void onAcceptClicked() {
        if (acceptCallback != null) {
            // If isAcceptable returns false, onAccept is skipped and the dialog stays open
            // whatever dismissOnAccept says.
            if (acceptCallback.isAcceptable()) {
                acceptCallback.onAccept();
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

    public void showAcceptOnly() {
        acceptButton.setVisibility(View.VISIBLE);
        // The divider is hidden along with the cancel button, so no separator sits next to a lone
        // accept button.
        buttonDivider.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
    }

    public void showAllButtons() {
        acceptButton.setVisibility(View.VISIBLE);
        buttonDivider.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
    }

    public void setLeftContent(CharSequence text) {
        addTextContent(text, Gravity.CENTER_VERTICAL);
    }

    public void setCenterContent(CharSequence text) {
        addTextContent(text, Gravity.CENTER);
    }

    public void setCancelText(CharSequence text) {
        cancelButton.setText(text);
    }

    public void setAcceptText(CharSequence text) {
        acceptButton.setText(text);
    }

    /**
     * Overridden so a View passed here becomes the body at the default height instead of replacing
     * the whole dialog layout.
     */
    @Override
    public void setContentView(View view) {
        final int defHeight = getContext().getResources().getDimensionPixelSize(
                R.dimen.simple_dialog_content_height);
        setContentBody(view, defHeight);
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
    }
}
