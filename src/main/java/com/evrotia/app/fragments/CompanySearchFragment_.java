/*
 * Fills in CompanySearchFragment's dependencies and hooks it into the view lifecycle. onCreate
 * makes its own notifier current and then calls injectArguments, which registers this fragment as
 * a listener and creates locationService; both happen before the superclass runs. onViewCreated
 * fires the notifier, which calls back onViewChanged and so loadDefaultCity. Registration must
 * happen while this fragment's notifier is current, or the callback goes to another notifier.
 */
package com.evrotia.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.bgz.R;
import com.evrotia.app.prefs.SearchPrefs;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds CompanySearchFragment's city preferences and reads the stored industry city once its view exists; shows R.layout.list_fragment when the superclass gives no view.
 */
public final class CompanySearchFragment_ extends CompanySearchFragment implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    private void injectArguments(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before super.onCreate, so the superclass can already use locationService there.
        locationService = new SearchPrefs(getActivity());
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs only after the superclass's onViewCreated, when the view tree exists for
        // loadDefaultCity to use.
        loadDefaultCity();
    }

    @Override
    public View findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        // Searches only the stored root view, which exists between onCreateView and onDestroyView.
        return rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.list_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Clears the root so later lookups return null and the destroyed view is not kept alive.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injectionHelper.notifyViewChanged(this);
    }
}
