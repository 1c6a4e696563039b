/*
 * Share listener used by ShareDialog for Qzone. On success it reports the share target through
 * ShareHelper using the application context. Failures are ignored and their message is dropped.
 */
package com.evrotia.app.ui.dialog;

import com.evrotia.app.share.ShareHelper;
import com.evrotia.app.share.ShareListener;

class QzoneShareCallback implements ShareListener {
    QzoneShareCallback(final ShareDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onShareFailure(final String message) {
    }

    @Override
    public void onShareSuccess() {
        ShareHelper.reportShareTarget(owner.getContext().getApplicationContext());
    }

    final ShareDialog owner;
}
