/*
 * Click handler that opens the stored MyActivity_'s recruitment list.
 */
package com.evrotia.app.activities;

import android.view.View;

class RecruitmentClickListener implements View.OnClickListener {
    final MyActivity_ myActivity;

    RecruitmentClickListener(MyActivity_ myActivity) {
        this.myActivity = myActivity;
    }

    @Override
    public void onClick(View v) {
        myActivity.openRecruitments();
    }
}
