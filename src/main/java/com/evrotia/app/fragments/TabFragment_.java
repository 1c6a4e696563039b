/*
 * Wraps TabFragment so its tabs field points at the TopicTabView in the current view. onCreate
 * registers this fragment with injectionHelper while that notifier is current. Each onViewCreated
 * fires injectionHelper, and onViewChanged then looks up R.id.tabs through findViewById. Because
 * this runs on every view creation, tabs follows a recreated view instead of keeping the old one.
 */
package com.evrotia.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.views.TopicTabView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds TabFragment's tabs from R.layout.tab_fragment, each time the fragment's view is created.
 */
public final class TabFragment_ extends TabFragment implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    /**
     * Must run while injectionHelper is the current notifier, which onCreate arranges, or the
     * registration goes to another notifier.
     */
    private void injectArguments(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Null if the view has no R.id.tabs; a ClassCastException if that view is not a
        // TopicTabView.
        tabs = (TopicTabView) hasViews.findViewById(R.id.tabs);
    }

    @Override
    public View findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped back after super.onCreate, so the notifier current before this fragment is
        // restored.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.tab_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared first so findViewById returns null once the view is gone; tabs itself keeps its
        // last value until the next onViewChanged.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injectionHelper.notifyViewChanged(this);
    }
}
