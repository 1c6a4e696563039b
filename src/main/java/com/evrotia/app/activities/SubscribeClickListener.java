/*
 * On click, posts to the subscribe URL built from the host's company ID. The host is passed as the
 * loader's first two arguments, and SubscribeCallback updates the icon from the reply.
 */
package com.evrotia.app.activities;

import android.view.View;

import com.evrotia.app.net.AjaxLoader;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.JsonResponseHandler;

class SubscribeClickListener implements View.OnClickListener {
    final CompanyDetailActivity host;

    SubscribeClickListener(CompanyDetailActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        String url = ApiUrls.companySubscribeUrl(host.companyId);
        AjaxLoader.post(host, host, url, new JsonResponseHandler(), new SubscribeCallback(this));
    }
}
