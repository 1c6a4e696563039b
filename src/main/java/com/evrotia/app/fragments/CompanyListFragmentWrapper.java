/*
 * Concrete subclass returned by the builder. It inflates list_fragment when the parent returns no
 * view, and it keeps that root so findViewById works on the fragment itself. Once the view exists,
 * it runs the AndroidAnnotations view-change notifier.
 */
package com.evrotia.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CompanyListFragmentWrapper extends CompanyListFragment implements HasViews {
    /**
     * Installed as the current notifier during onCreate, and told about view changes in
     * onViewCreated.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private View listFragmentView;

    public static CompanyListFragmentBuilder builder() {
        return new CompanyListFragmentBuilder();
    }

    private void injectFields(Bundle savedState) {
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, since no root view is held
        // then.
        return listFragmentView == null ? null : listFragmentView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier while injection and super.onCreate run, then restores
        // the previous one so later injections elsewhere use their own.
        OnViewChangedNotifier previousInject = OnViewChangedNotifier.replaceNotifier(injector);
        this.injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInject);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.listFragmentView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to the list_fragment layout only when the superclass creates no view.
        if (this.listFragmentView == null) {
            this.listFragmentView = inflater.inflate(R.layout.list_fragment, container, false);
        }
        return this.listFragmentView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so that lookups made during teardown return null.
        this.listFragmentView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injector.notifyViewChanged(this);
    }
}
