/*
 * Share button handler for the ranking screen. It captures shareTarget together with the list into
 * one bitmap and opens a ShareDialog labelled "rank" for the current city and title. The default
 * title is passed as an empty string.
 */
package com.evrotia.app.activities;

import android.graphics.Bitmap;
import android.view.View;

import com.evrotia.app.share.RankingShareProvider;
import com.evrotia.app.ui.dialog.ShareDialog;
import com.evrotia.app.utils.BitmapUtil;
import com.evrotia.app.utils.ViewUtils;

class RankShareListener implements View.OnClickListener {
    final RankListActivity activity;

    RankShareListener(RankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Offset of the list below shareTarget in window coordinates. For example, a target at y
        // 100 and a list at y 340 give 240, which is used as capture padding.
        int paddingTop = ViewUtils.getWindowY(activity.listView) - ViewUtils.getWindowY(activity.shareTarget);
        Bitmap bitmap = BitmapUtil.captureViewWithList(activity.shareTarget, paddingTop, activity.listView, 10);

        new ShareDialog(activity, activity.sharePresenter)
                .setImage(bitmap)
                .setEventLabel("rank")
                .setProvider(new RankingShareProvider(activity.cityName,
                        "不限职位".equals(activity.titleName) ? "" : activity.titleName))
                .show();
    }


}
