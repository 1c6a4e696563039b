/*
 * Title bar with back, share, secondary and text buttons around a title that has small and large
 * text sizes. XML attributes read in the constructor set the initial title, back icon and
 * back-button visibility; afterView applies them once the child views are bound and hides the
 * share button. A setTitle before binding is buffered in initText and applied in afterView. The
 * back button finishes the hosting activity when the context is one.
 */
package com.evrotia.app.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.common.generic.ViewHolder;
import com.evrotia.app.utils.ScrollTop;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;

public class TitleBar extends RelativeLayout {

    ImageView shareButton;

    ImageView backButton;

    TextView textButton;

    ImageView secondaryButton;

    SmallableTextView title;

    /**
     * Title from the XML attribute or an early setTitle call; applied and cleared in afterView.
     */
    private String initText;

    private boolean showBackButton = true;

    public TextView getTextButton() {
        return textButton;
    }

    private Drawable backIconDrawable;

    /**
     * Reads no attributes, so the back button stays visible and no title or icon is preset.
     */
    public TitleBar(Context context) {
        super(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
    }

    int titlebar_font_small;

    int titlebar_font_large;

    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBar, 0, 0);

            try {
                // Indexes as used here: 0 is the title text, 1 the show-back flag defaulting to
                // true, 2 the back icon.
                showBackButton = ta.getBoolean(1, true);
                backIconDrawable = ta.getDrawable(2);
                initText = ta.getString(0);
            } finally {
                // Recycling in finally releases the TypedArray even if reading an attribute
                // throws.
                ta.recycle();
            }
        }

    }

    /**
     * Expects the title and buttons to be bound; the font sizes come from fields set before
     * binding.
     */
    void afterView() {
        title.setLargeTextSize(titlebar_font_large);
        title.setSmallTextSize(titlebar_font_small);

        if (initText != null) {
            setTitle(initText);
            initText = null;
        }

        if (backIconDrawable != null) {
            backButton.setImageDrawable(backIconDrawable);
        }

        if (showBackButton) {
            showBackButton();
        } else {
            hideBackButton();
        }
        // The share button always starts hidden until showShareButton reveals it.
        hideShareButton();

    }

    /**
     * The scroll target is the list view of the activity's current fragment, looked up on each
     * getCurrentScrollView call, or null when there is no current fragment.
     */
    public void setScrollTopListener(final FragmentBaseActivity activity) {
        ScrollTop.listen(title, new ScrollTop.Holder() {

            @Override
            public View getCurrentScrollView() {
                ListFragment current = activity.getCurrentFragment();
                return current == null ? null : current.getListView();
            }
        });
    }

    public void setScrollTopListener(View view) {
        ScrollTop.listen(title, view);
    }

    public String getTitle() {
        return title.getText().toString();
    }

    public void setTitle(String title) {
        if (this.title == null) {
            // 由于存在可能出现调用setTitle， 在afterView方法没被调用
            // 导致NPE， 所以需要在此临时缓存，在afterView的时候重新赋值
            initText = title;
        } else {
            this.title.setText(title);
        }
    }

    /**
     * The tip preference is set only when a tip was actually displayed, so a missing NavTips
     * leaves it unset for a later try, and once set no further tip is shown.
     */
    public void showShareButton(ViewHolder holder, BooleanPrefField prefField) {
        shareButton.setVisibility(VISIBLE);
        if (holder != null && prefField != null) {
            if (!prefField.getOr(false)) {
                if (showShareTips(holder)) {
                    prefField.put(true);
                }
            }
        }
    }

    private boolean showShareTips(ViewHolder holder) {
        NavTips tips = NavTips.find(holder);
        return tips != null ? tips.showShareTips() : false;
    }

    public void hideShareButton() {
        shareButton.setVisibility(GONE);
    }

    public void showBackButton() {
        backButton.setVisibility(VISIBLE);
    }

    public void hideBackButton() {
        backButton.setVisibility(GONE);
    }

    public void setShareListener(View.OnClickListener listener) {
        shareButton.setOnClickListener(listener);
    }

    /**
     * Does nothing when the view's context is not an Activity.
     */
    void clickBackButton() {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    public View getShareButton() {
        return shareButton;
    }

    public void setShareButtonIcon(int resId) {
        shareButton.setImageResource(resId);
    }

    public ImageView getSecondaryButton() {
        return secondaryButton;
    }
}
