/*
 * A centered dialog with a title, a replaceable content area and accept and cancel buttons,
 * inflated from dialog_simple in the constructor. init looks up the views and routes the two
 * buttons to performAccept and performCancel, which are also public so code can trigger them
 * directly. Text content is wrapped in a new styled TextView, and every content path ends in
 * setContentView(View, int), which empties the content container and gives it a fixed height.
 */
package com.evrotia.app.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

public class SimpleDialog extends CenterDialog {

    private TextView cancelButton;

    private TextView acceptButton;

    private TextView title;

    private View buttonDivider;

    private AcceptListener acceptListener;

    /**
     * Defaults to true; when false, an accepted click still runs onAccept but leaves the dialog
     * open for the caller to dismiss.
     */
    private boolean dismissWhenClickAccept = true;

    /**
     * Receives the cancel button as its view before dismissal; when null, cancelling only
     * dismisses.
     */
    private View.OnClickListener cancelListener;

    public void setDismissWhenClickAccept(boolean dismissWhenClickAccept) {
        this.dismissWhenClickAccept = dismissWhenClickAccept;
    }

    public SimpleDialog(Context context) {
        super(context);

        init();
    }

    private void init() {
        // An outside touch cancels the dialog directly, without passing through performCancel, so
        // no cancel listener runs for it.
        setCanceledOnTouchOutside(true);

        setContentView(R.layout.dialog_simple);
        cancelButton = (TextView) findViewById(R.id.cancel_button);
        acceptButton = (TextView) findViewById(R.id.ok_button);
        title = (TextView) findViewById(R.id.title);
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

    /**
     * Clearing clickable as well as enabled stops touches from reaching performAccept; a direct
     * call to performAccept still works.
     */
    public void setAcceptEnabled(boolean ena) {
        acceptButton.setEnabled(ena);
        acceptButton.setClickable(ena);
    }

    public void performCancel() {
        if (cancelListener != null) {
            cancelListener.onClick(cancelButton);
        }

        dismiss();
    }

    /**
     * isAcceptable gates both onAccept and the dismissal, so a listener returning false leaves the
     * dialog open and nothing runs.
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

    /**
     * Only vertical centering is requested, so the text starts at the leading edge, unlike
     * setContentTextCenter.
     */
    public void setContentTextLeft(CharSequence message) {
        setContentView(message, Gravity.CENTER_VERTICAL);
    }

    public void setContentTextCenter(CharSequence message) {
        setContentView(message, Gravity.CENTER);
    }

    private void setContentView(CharSequence message, int gravity) {
        int height = getContext().getResources().getDimensionPixelSize(R.dimen.simple_dialog_content_min_height);
        setContentView(message, gravity, height);
    }

    private void setContentView(CharSequence message, int gravity, int height) {
        TextView text = new TextView(getContext());
        text.setText(message);
        text.setTextAppearance(getContext(), R.style.UniversalText24Width400);
        // The title's left padding is used on both sides so the message lines up with the title;
        // vertical padding is zero.
        text.setPadding(title.getPaddingLeft(), 0, title.getPaddingLeft(), 0);
        text.setGravity(gravity);

        setContentView(text, height);
    }

    @Override
    public void setContentView(View view) {
        int height = getContext().getResources().getDimensionPixelSize(R.dimen.simple_dialog_content_min_height);
        setContentView(view, height);
    }

    /**
     * Replaces rather than adds: earlier content is removed, the container takes exactly height
     * pixels, and the new view fills it.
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
        // GONE, not INVISIBLE, so the hidden divider and cancel button take no space.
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

    public void setAcceptText(CharSequence text) {
        acceptButton.setText(text);
    }

    /**
     * Override isAcceptable to veto an accept: when it returns false, onAccept is not called and
     * the dialog stays open.
     */
    public static abstract class AcceptListener {
        protected abstract void onAccept();

        protected boolean isAcceptable() {
            return true;
        }
    }
}
