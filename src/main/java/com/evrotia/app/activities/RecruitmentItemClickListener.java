/*
 * Opens RecruitmentDetailActivity for a tapped job row and passes the job id as the recruitmentId
 * extra.
 */
package com.evrotia.app.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evrotia.app.job.JobDetails;

class RecruitmentItemClickListener implements AdapterView.OnItemClickListener {
    final RecruitmentListActivity listActivity;

    RecruitmentItemClickListener(RecruitmentListActivity listActivity) {
        this.listActivity = listActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // position 0 is the header view
        if (position > 0) {
            // Adapter indexes are one less than ListView positions because the header takes
            // position 0, so tapping position 3 opens adapter item 2.
            JobDetails item = (JobDetails) listActivity.adapter.getItem(position - 1);
            Intent intent = new Intent(listActivity, RecruitmentDetailActivity.class);
            listActivity.startActivity(intent.putExtra("recruitmentId", item.getId()));
        }
    }
}
