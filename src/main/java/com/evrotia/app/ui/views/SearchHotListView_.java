/*
 * Subclass of JobListView that inflates the hot search list layout, binds its list view and sets
 * up its adapter. Each constructor registers with a private notifier. The first onFinishInflate
 * inflates the layout and fires that notifier, which runs onViewChanged.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchHotListView_ extends JobListView implements HasViews, OnViewChangedListener {

    private boolean viewInflated = false;

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public SearchHotListView_(Context context) {
        super(context);
        initInjections();
    }

    public SearchHotListView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjections();
    }

    public SearchHotListView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInjections();
    }

    private void initInjections() {
        // The global notifier is swapped only for the registration, so the listener lands on this
        // view's injectionHelper; the previous notifier is then restored.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = (ListView) hasViews.findViewById(R.id.hotListView);
        // setupAdapter runs only after listView has been assigned.
        setupAdapter();
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation and binding happen only on the first call.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.search_hot_list, this);
            injectionHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
