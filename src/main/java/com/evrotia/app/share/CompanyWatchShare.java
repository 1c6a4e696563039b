/*
 * Supplies screenshot shares about one job title at one company through the TemplateShareBase
 * getters. Only the Sina channel receives text, and no target is recorded in SharePrefs.
 */
package com.evrotia.app.share;

import com.evrotia.app.prefs.SharePrefs;

public final class CompanyWatchShare extends TemplateShareBase {
    private String company;
    private String jobTitle;

    public CompanyWatchShare(String company, String jobTitle) {
        this.company = company;
        this.jobTitle = jobTitle;
    }

    @Override
    public void prepareShare(SharePrefs shareSettings) {
    }

    @Override
    protected String buildChannelText(String channel) {
        // Company "甲" and title "工程师" give "围观甲的工程师" for Sina; every other channel gets an empty
        // string.
        return "share_sina_android".equals(channel) ?
                "围观" + company + "的" + jobTitle : "";
    }
}
