/*
 * ItemCallback that removes a job row by id from JobListFragment's adapter. accept takes the id as
 * a String, and removeJob scans rows in order, removes the first posting with that id and
 * refreshes the list.
 */
package com.evrotia.app.ui.views;

import com.evrotia.app.adapters.PagedListAdapter;
import com.evrotia.app.job.JobPosting;
import com.evrotia.app.utils.ItemCallback;

class JobRemovalListener implements ItemCallback {
    final JobListFragment fragment;

    JobRemovalListener(JobListFragment fragment) {
        this.fragment = fragment;
    }

    public void removeJob(String id) {
        PagedListAdapter adapter = fragment.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Every row is cast to JobPosting before its id is compared, so each row must hold
            // one. An id that matches no row leaves the list unchanged.
            if (((JobPosting) adapter.getItem(i)).getId().equals(id)) {
                adapter.remove(i);
                adapter.notifyDataSetChanged();
                // the list has shrunk, so the remaining indices are stale
                break;
            }
        }
    }

    @Override
    public void accept(Object item) {
        removeJob((String) item);
    }
}
