/*
 * A web page screen that, each time a page title arrives, shows the title bar's share button and
 * makes it call the inherited share method.
 */
package com.evrotia.app.home;

import android.view.View;

import com.evrotia.app.common.BaseWebActivity;

public class WebActivity extends BaseWebActivity {

    @Override
    public void onReceivedTitle(String title) {
        super.onReceivedTitle(title);

        titlebar.showShareButton(null, null);
        titlebar.setShareListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                share();
            }
        });
    }
}
