/*
 * Builds a two-tab pager view. The constructor reads the unselected and selected tab colours. The
 * first onFinishInflate adds the tab_pager layout and binds the pager, both tabs and the underline
 * indicator to inherited fields. The colours are therefore set before any child view exists, while
 * the view fields stay null until inflation.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.components.UnderlinePageIndicator;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TabPager_ extends TopicTabView
    implements HasViews, OnViewChangedListener {

    private boolean initialized = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public TabPager_(Context context) {
        super(context);
        init_();
    }

    public TabPager_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public TabPager_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    private void init_() {
        // This view's notifier is made current only for the registration that follows. The
        // previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getContext().getResources();
        unselectedColor = resources_.getColor(R.color.gray);
        selectedColor = resources_.getColor(R.color.view_pager_button_active_text);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = ((ViewPager) hasViews.findViewById(R.id.viewPager));
        secondTab = (hasViews.findViewById(R.id.secondTab));
        indicator = ((UnderlinePageIndicator) hasViews.findViewById(R.id.indicator));
        firstTab = (hasViews.findViewById(R.id.firstTab));
    }

    @Override
    public void onFinishInflate() {
        // Guards against a second inflation, which would attach a second copy of the layout's
        // children to this view.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.tab_pager, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
