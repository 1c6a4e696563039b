/*
 * Assembles a title bar. The constructor loads the small and large title font sizes in pixels. The
 * first onFinishInflate inflates the titlebar layout and binds the back, share, secondary and text
 * buttons and the title. The back button closes the activity, and tapping the title triggers
 * onScrollTop. applyConfig runs at the end of binding, so every field has already been looked up
 * when it runs.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TitleBar_ extends TitleBarView
    implements HasViews, OnViewChangedListener {

    private boolean initialized = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public TitleBar_(Context context) {
        super(context);
        init_();
    }

    public TitleBar_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public TitleBar_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getContext().getResources();
        // getDimensionPixelSize turns each dimension into a whole number of pixels.
        smallTextSize = resources_.getDimensionPixelSize(R.dimen.titlebar_font_small);
        largeTextSize = resources_.getDimensionPixelSize(R.dimen.titlebar_font_large);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        secondaryButton = ((ImageView) hasViews.findViewById(R.id.secondaryButton));
        // The title is a SmallableTextView, so it switches from its large to its small size when
        // the text does not fit.
        titleTextView = ((SmallableTextView) hasViews.findViewById(R.id.title));
        backButton = ((ImageView) hasViews.findViewById(R.id.backButton));
        textButton = ((TextView) hasViews.findViewById(R.id.textButton));
        shareButton = ((ImageView) hasViews.findViewById(R.id.shareButton));
        // Each click listener is attached only if its view exists in the layout.
        if (backButton != null) {
            backButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    closeActivity();
                }

            }
            );
        }
        if (titleTextView != null) {
            titleTextView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    onScrollTop();
                }

            }
            );
        }
        applyConfig();
    }

    @Override
    public void onFinishInflate() {
        // Inflates and binds only once. Later calls just reach the parent's onFinishInflate.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.titlebar, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
