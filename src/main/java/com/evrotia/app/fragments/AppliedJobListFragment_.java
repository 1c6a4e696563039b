/*
 * Manages the root view of AppliedJobListFragment and runs an AndroidAnnotations view-changed
 * notifier around its lifecycle. onCreate makes the notifier current while the superclass
 * initialises, and onCreateView stores the root view. onViewCreated then notifies registered
 * listeners, and onDestroyView drops the view.
 */
package com.evrotia.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Adds view lookup and injection hooks around AppliedJobListFragment (the user's job applications); the layout names it.
 */
public final class AppliedJobListFragment_ extends AppliedJobListFragment implements HasViews {
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private View contentView;

    @Override
    public View findViewById(int id) {
        // Lookups search only the stored root view, so they return null before onCreateView and
        // after onDestroyView.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during super.onCreate attach to this fragment's notifier; the
        // previous notifier is restored right after, leaving it current for others.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to the list_fragment layout when the superclass creates no view.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.list_fragment, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // Drops the reference so the fragment does not keep the destroyed view tree alive.
        contentView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injector.notifyViewChanged(this);
    }
}
