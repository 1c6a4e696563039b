/*
 * Supplies share content for each target. ShareDialog calls prepareShare with the updated
 * SharePrefs before calling any getter.
 */
package com.evrotia.app.ui.dialog;

import com.evrotia.app.prefs.SharePrefs;
import com.evrotia.app.share.ShareContent;

public interface ShareProvider {
    void prepareShare(SharePrefs sharePrefs);

    ShareContent getSinaShare();

    ShareContent getQzoneShare();

    ShareContent getWechatShare();

    ShareContent getTimelineShare();
}
