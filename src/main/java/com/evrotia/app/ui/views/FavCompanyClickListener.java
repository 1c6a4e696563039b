/*
 * Sends the company subscribe request when a company row's like icon is tapped. Each tap calls the
 * same URL for the company's id, and FavCompanyCallback sets the icon from the subscribed flag
 * that comes back.
 */
package com.evrotia.app.ui.views;

import android.view.View;

import com.evrotia.app.job.NamedItem;
import com.evrotia.app.net.AjaxLoader;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.JsonResponseHandler;

class FavCompanyClickListener implements View.OnClickListener {
    final FavCompanyView view;

    final NamedItem company;

    FavCompanyClickListener(FavCompanyView view, NamedItem company) {
        this.view = view;
        this.company = company;
    }

    @Override
    public void onClick(View v) {
        AjaxLoader.builder(view.getContext()).createLoader(view.getContext(),
                ApiUrls.companySubscribeUrl(company.getId()), new JsonResponseHandler(),
                new FavCompanyCallback(this));
    }
}
