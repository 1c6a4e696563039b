/*
 * Passes activity results to the share agent last picked in ShareDialog so it can finish its
 * authorization step. When no agent is pending, results are ignored.
 */
package com.evrotia.app.ui.dialog;

import android.content.Intent;

import com.evrotia.app.activities.base.ActivityResultListener;
import com.evrotia.app.share.ShareAgent;

public class ShareResultHandler implements ActivityResultListener {
    private ShareAgent pendingShare;

    public void setPendingShare(ShareAgent pendingShare) {
        this.pendingShare = pendingShare;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (pendingShare != null) {
            pendingShare.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
