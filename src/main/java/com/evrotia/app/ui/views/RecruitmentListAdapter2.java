/*
 * Array adapter for the home recruitment list that also handles item taps. getView wraps each row
 * in a FrameLayout, treats the wrapper's first child as a RecruitmentListItemView, and copies
 * fragment.lastVersion into it before binding. onItemClick opens RecruitmentDetailActivity with
 * the tapped job's id, for a result with request code 0 delivered to the fragment.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import com.evrotia.app.activities.RecruitmentDetailActivity;
import com.evrotia.app.job.JobDetails;

class RecruitmentListAdapter2 extends ArrayAdapter<JobDetails> implements AdapterView.OnItemClickListener {

    final HomeFragment fragment;

    private final LayoutInflater inflater;
    private final int resource;

    public RecruitmentListAdapter2(HomeFragment fragment, Context context, int resource) {
        super(context, resource);
        this.fragment = fragment;
        this.resource = resource;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecruitmentListItemView listItem = null;

        if (null == convertView) {
            // With attachToRoot true, inflate returns the wrapper itself, so the layout's root is
            // child 0. The 8dp side margins are set only here because recycled wrappers keep them.
            convertView = inflater.inflate(resource,
                    new FrameLayout(getContext()), true);

            listItem = (RecruitmentListItemView) ((ViewGroup) convertView).getChildAt(0);

            // 8dp horizontal margin around each item
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                    getContext().getResources().getDisplayMetrics());
            ((FrameLayout.LayoutParams) listItem.getLayoutParams()).setMargins(padding, 0, padding, 0);

        } else {
            listItem = (RecruitmentListItemView) ((ViewGroup) convertView).getChildAt(0);
        }

        JobDetails recruitment = getItem(position);
        // Set on every bind, including recycled rows, so each row renders against the current
        // lastVersion rather than the value it had when first created.
        listItem.referenceSalary = fragment.lastVersion;
        listItem.bindRecruitment(recruitment);

        return convertView;
    }

    @Override
    public void onItemClick(AdapterView av, View v, int position, long id) {
        // The item is read through the list's own adapter, so the position is resolved as the list
        // reports it; a null item starts nothing.
        JobDetails recruitment = (JobDetails) av.getAdapter().getItem(position);

        if (recruitment != null) {
            Intent intent = new Intent(fragment.getActivity(), RecruitmentDetailActivity.class)
                    .putExtra("recruitmentId", recruitment.id);

            fragment.startActivityForResult(intent, 0);
        }
    }
}
