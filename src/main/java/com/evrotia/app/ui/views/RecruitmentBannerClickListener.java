package com.evrotia.app.ui.views;

import android.content.Intent;
import android.view.View;

import com.evrotia.app.activities.RecruitmentDetailActivity;

/**
 * Opens the recruitment of a banner page. The page's tag holds the recruitment id.
 */
class RecruitmentBannerClickListener implements View.OnClickListener {
    final BannerPagerAdapter owner;

    RecruitmentBannerClickListener(BannerPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.bannerBox.getContext().startActivity(
                new Intent(owner.bannerBox.getContext(), RecruitmentDetailActivity.class)
                        .putExtra("recruitmentId", (String) v.getTag()));
    }
}
