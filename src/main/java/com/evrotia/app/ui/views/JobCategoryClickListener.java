/*
 * On any click, opens JobFunctionCategoryActivity using the context of the owner's bannerBox; the
 * clicked view itself is ignored.
 */
package com.evrotia.app.ui.views;

import android.content.Intent;
import android.view.View;

import com.evrotia.app.activities.JobFunctionCategoryActivity;

class JobCategoryClickListener implements View.OnClickListener {


    final BannerPagerAdapter owner;

    JobCategoryClickListener(BannerPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.bannerBox.getContext()
             .startActivity(new Intent(owner.bannerBox.getContext(), JobFunctionCategoryActivity.class));
    }

}
