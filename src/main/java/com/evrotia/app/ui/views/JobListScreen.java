/*
 * JobListFragment subclass that keeps its root view so findViewById works on the fragment, and
 * tells its own OnViewChangedNotifier once the view exists. onCreate runs with that notifier
 * installed. onCreateView records the root, inflating list_fragment when the parent returns none.
 * onViewCreated notifies the tracker, and onDestroyView drops the root.
 */
package com.evrotia.app.ui.views;

import android.os.Bundle;
import android.view.View;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class JobListScreen extends JobListFragment implements HasViews {

    private View rootView;

    private final OnViewChangedNotifier viewTracker = new OnViewChangedNotifier();

    private void setupInjection(Bundle savedInstanceState) {
    }

    public static JobListFragmentBuilder create() {
        return new JobListFragmentBuilder();
    }

    @Override
    public View findViewById(int id) {
        // Returns null between onDestroyView and the next onCreateView, while no root view is
        // held.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so registrations made during
        // creation go only to this fragment's tracker.
        OnViewChangedNotifier previousViewTracker = OnViewChangedNotifier.replaceNotifier(this.viewTracker);
        setupInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewTracker);
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container,
            android.os.Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.list_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewTracker.notifyViewChanged(this);
    }

}
