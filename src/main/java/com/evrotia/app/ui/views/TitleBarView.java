/*
 * Title bar with a title, back button, share button, text button and secondary button. XML
 * attributes, and a title set before the views are bound, wait in fields until applyConfig pushes
 * them onto the bound views. applyConfig ends by hiding the share button, which showShare reveals
 * again. Scroll-to-top requests go to a Refreshable set by the caller.
 */
package com.evrotia.app.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.StyleableIds;
import com.evrotia.app.utils.Refreshable;
import com.evrotia.app.utils.ViewFinder;

import org.a.a.b.d;

public class TitleBarView extends RelativeLayout {

    /**
     * Title waiting for titleTextView; applyConfig applies it once and then clears it.
     */
    private String pendingTitle;

    /**
     * True unless the showBackButton attribute says otherwise; the context-only constructor keeps
     * this default.
     */
    private boolean backVisible = true;

    private Drawable backIcon;

    int largeTextSize;
    int smallTextSize;

    SmallableTextView titleTextView;
    ImageView backButton;
    ImageView shareButton;
    TextView textButton;
    ImageView secondaryButton;

    private Refreshable scrollTopListener;

    public TitleBarView(Context context) {
        super(context);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    /**
     * Only the XML constructors read attributes, and a null attrs leaves the defaults. The
     * TypedArray is recycled in finally so it is released even if a getter throws.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.TitleBar, 0, 0);
            try {
                backVisible = a.getBoolean(StyleableIds.TitleBar_showBackButton, true);
                backIcon = a.getDrawable(StyleableIds.TitleBar_backIcon);
                pendingTitle = a.getString(StyleableIds.TitleBar_android_text);
            } finally {
                a.recycle();
            }
        }
    }

    private boolean hasNavTips(ViewFinder context) {
        NavTips tips = NavTips.fromView(context);
        // No NavTips for the context counts as no share tip.
        return tips != null ? tips.showShareTip() : false;
    }

    /**
     * The share button is always made visible. ab(true) is then called on share only when context
     * and share are non-null, share.aa(false) returns false, and the nav tips ask for the share
     * tip.
     */
    public void showShare(ViewFinder context, d share) {
        shareButton.setVisibility(VISIBLE);
        if (context != null &&
                share != null &&
                !share.aa(false) &&
                hasNavTips(context)) {
            share.ab(true);
        }
    }

    public ImageView getSecondaryButton() {
        return secondaryButton;
    }

    public View getShareButton() {
        return shareButton;
    }

    public TextView getTextButton() {
        return textButton;
    }

    /**
     * Reads the bound text view, so titleTextView must be set; a title still held in pendingTitle
     * is not returned.
     */
    public String getTitle() {
        return titleTextView.getText().toString();
    }

    /**
     * Does nothing until setScrollTopListener has supplied a listener.
     */
    void onScrollTop() {
        if (scrollTopListener != null) {
            scrollTopListener.refresh();
        }
    }

    /**
     * Needs every view field bound before it runs.
     */
    void applyConfig() {
        titleTextView.setLargeTextSize(largeTextSize);
        titleTextView.setSmallTextSize(smallTextSize);

        // Cleared after use so a later applyConfig cannot overwrite a title set in between.
        if (pendingTitle != null) {
            setTitle(pendingTitle);
            pendingTitle = null;
        }

        if (backIcon != null) {
            backButton.setImageDrawable(backIcon);
        }

        if (backVisible) {
            showBack();
        } else {
            hideBack();
        }

        hideShare();
    }

    public void hideShare() {
        shareButton.setVisibility(GONE);
    }

    public void showBack() {
        backButton.setVisibility(VISIBLE);
    }

    public void hideBack() {
        backButton.setVisibility(GONE);
    }

    void closeActivity() {
        // Finishes only when the view's context is an Activity; otherwise the click does nothing.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    public void setScrollTopListener(Refreshable scrollTopListener) {
        this.scrollTopListener = scrollTopListener;
    }

    public void setShareButtonIcon(int resId) {
        shareButton.setImageResource(resId);
    }

    public void setShareListener(OnClickListener listener) {
        shareButton.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        // Before the views are bound the title is kept for applyConfig; afterwards it goes
        // straight to the text view.
        if (titleTextView == null) {
            pendingTitle = title;
        } else {
            this.titleTextView.setText(title);
        }
    }
}
