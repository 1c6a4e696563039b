/*
 * Web view screen that, on every title update, shows the share control and connects it to the
 * share dialog.
 */
package com.evrotia.app.activities;

import com.evrotia.app.activities.base.WebViewActivity;

public class TopicShareActivity extends WebViewActivity {
    @Override
    public void updateTitle(String value) {
        super.updateTitle(value);
        titleBar.showShare(null, null);
        titleBar.setShareListener(new TopicShareClickListener(this));
    }
}
