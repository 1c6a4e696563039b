/*
 * Wraps each non-null recruitment JSON object it receives as a recruitment banner item for the
 * owning box. It appends that item to the shared list.
 */
package com.evrotia.app.ui.views;

import java.util.List;

import com.evrotia.app.utils.PairCallback;

import org.json.JSONObject;

class BannerRecruitmentCallback implements PairCallback {

    final List items;

    final BannerBox box;

    BannerRecruitmentCallback(final BannerBox box, final List items) {
        this.box = box;
        this.items = items;
    }

    public void addRecruitment(JSONObject recruitment, Integer position) {
        if (recruitment != null) {
            // The position argument is not used; items are appended in the order they arrive.
            items.add(new BannerItem(box, BannerType.Recruitment, recruitment, null));
        }
    }

    @Override
    public void acceptPair(Object what, Object position) {
        addRecruitment((JSONObject) what, (Integer) position);
    }
}
