/*
 * Supplies screenshot shares of a salary ranking through the TemplateShareBase getters. Every
 * channel receives the same text, and nothing is recorded in SharePrefs.
 */
package com.evrotia.app.share;

import com.evrotia.app.prefs.SharePrefs;

public final class RankPercentShare extends TemplateShareBase {
    private int percentage;
    private boolean wonRanking;

    public RankPercentShare(int percentage, boolean wonRanking) {
        this.percentage = percentage;
        this.wonRanking = wonRanking;
    }

    @Override
    public void prepareShare(SharePrefs shareSettings) {
    }

    @Override
    protected String buildChannelText(String channel) {
        // The channel is ignored; with wonRanking true, percentage 80 gives
        // "哇塞！我的工资胜过了80%附近1公里内的人", and otherwise a fixed sentence is used.
        return wonRanking ? "哇塞！我的工资胜过了" + percentage + "%附近1公里内的人"
                : "哇塞！我的工资在2000万人中的水平原来是这样";
    }
}
