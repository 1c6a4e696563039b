/*
 * Turns JSON job objects into clickable, full-width rows for a RecruitmentView's container through
 * hooks of JsonItemAdapter. onBeforeAddItem adds a 1 px divider for every index except 0.
 * createItemView inflates a row, parses its job, sets a clickable background and attaches a
 * listener that opens that job.
 */
package com.evrotia.app.ui.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evrotia.app.bgz.R;
import com.evrotia.app.job.JobDetails;
import com.evrotia.app.ui.action.JsonItemAdapter;
import com.evrotia.app.utils.ViewUtils;

import org.json.JSONObject;

class RecruitmentListAdapter extends JsonItemAdapter {

    final RecruitmentView parent;
    
    RecruitmentListAdapter(RecruitmentView parent) {
        this.parent = parent;
        // One inflater from the parent's context serves every row.
        inflater = LayoutInflater.from(parent.getContext());
    }
    
    LayoutInflater inflater;
    
    @Override
    protected LinearLayout.LayoutParams createLayoutParams(int index) {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }
    
    @Override
    protected void onBeforeAddItem(ViewGroup container,
            int index) {
        // The container must be a LinearLayout, or the cast throws.
        addDivider((LinearLayout)container, index);
    }
    
    protected void addDivider(LinearLayout container, int index) {
        // Index 0 gets no divider, so dividers only fall between rows.
        if(index == 0) return;
        
        View divider = new View(container.getContext());
        divider.setBackgroundColor(parent.getContext().getResources()
                .getColor(R.color.default_border));
        container.addView(divider, LinearLayout.LayoutParams.MATCH_PARENT, 1);
    }
    
    @Override
    protected View createItemView(int index, Object item) {
        // Items must be JSONObjects; anything else throws ClassCastException.
        return createItemView(index, (JSONObject)item);
    }
    
    protected View createItemView(int index, JSONObject data) {
        // attachToRoot is false because the adapter adds the row itself, with the params from
        // createLayoutParams.
        RecruitmentListItemView view = (RecruitmentListItemView)inflater.inflate(
                R.layout.recruitment_list_item, parent.container, false);
        // Parsed once and shared by the click listener and the row binding.
        final JobDetails job = JobDetails.fromJson(data);
        ViewUtils.setBackgroundResource(view, R.drawable.white_clickable_bg);
        view.setOnClickListener(new RecruitmentClickListener(this, job));
        view.bindRecruitment(job);
        return view;
    }

}
