/*
 * Binds TitleBar's views: constructors load the small and large title font sizes from dimension
 * resources, and the first onFinishInflate inflates R.layout.titlebar and triggers onViewChanged.
 * onViewChanged fills the button and title fields, wires the back button to clickBackButton, then
 * calls afterView, so attributes and buffered titles are applied only after the views exist.
 */
package com.evrotia.app.common;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TitleBar_ extends TitleBar implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TitleBar_(final Context context) {
        super(context);
        init_();
    }

    public TitleBar_(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public TitleBar_(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // Guarded so the layout is inflated only once even if onFinishInflate is called again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.titlebar, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration happens while this instance's notifier is current; the previous notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = getContext().getResources();
        titlebar_font_small = resources_.getDimensionPixelSize(R.dimen.titlebar_font_small);
        titlebar_font_large = resources_.getDimensionPixelSize(R.dimen.titlebar_font_large);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        shareButton = (ImageView) hasViews.findViewById(R.id.share);
        backButton = (ImageView) hasViews.findViewById(R.id.back);
        textButton = (TextView) hasViews.findViewById(R.id.text_button);
        secondaryButton = (ImageView) hasViews.findViewById(R.id.second_icon);
        title = (SmallableTextView) hasViews.findViewById(R.id.title);
        // The click listener is attached only when the layout contains the back view.
        if (backButton != null) {
            backButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    TitleBar_.this.clickBackButton();
                }
            });
        }
        // afterView must come last because it uses the fields assigned above.
        afterView();
    }
}
