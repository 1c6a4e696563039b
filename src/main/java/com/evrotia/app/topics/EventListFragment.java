/*
 * Lists events through the TopicBaseFragment machinery, using a TopicEventListAdapter and one
 * event-list URL.
 */
package com.evrotia.app.topics;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.evrotia.app.network.Urls;

import org.androidannotations.annotations.EFragment;

@EFragment
public class EventListFragment extends TopicBaseFragment {

    /**
     * Null until onViewCreated runs, so getListAdapter returns null before then.
     */
    private TopicEventListAdapter listAdapter;

    @Override
    protected TopicEventListAdapter getListAdapter() {
        return listAdapter;
    }

    @Override
    public void onViewCreated(final View view,
            @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listAdapter = new TopicEventListAdapter(getActivity());
        listView.setAdapter(listAdapter);
    }

    @Override
    protected String getUrl(int page) {
        // The page number is ignored, so every page requests the same URL.
        return Urls.eventList();
    }
}
