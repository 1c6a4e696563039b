/*
 * Captures the company screen as a bitmap and opens a share dialog with that image, the event
 * label "company" and a provider built from the company name and ID.
 */
package com.evrotia.app.activities;

import android.graphics.Bitmap;
import android.view.View;

import com.evrotia.app.share.CompanyShareProvider;
import com.evrotia.app.ui.dialog.ShareDialog;
import com.evrotia.app.utils.BitmapUtil;

class ShareButtonListener implements View.OnClickListener {

    final CompanyDetailActivity host;

    ShareButtonListener(CompanyDetailActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // The scroll bar is turned off only for the capture, so it stays out of the image.
        host.topicsFragment.getListView().setVerticalScrollBarEnabled(false);
        Bitmap image = BitmapUtil.captureScreen(host);
        host.topicsFragment.getListView().setVerticalScrollBarEnabled(true);

        new ShareDialog(host, host.shareHelper).setImage(image).setEventLabel("company")
                .setProvider(new CompanyShareProvider(host.companyName, host.companyId))
                .show();
    }
}
