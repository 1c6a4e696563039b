/*
 * Handles a successful company-subscribe response for FavCompanyClickListener. The response's
 * subscribed flag picks the favourite or unfavourite drawable for the row's likeIcon and the
 * matching toast text.
 */
package com.evrotia.app.ui.views;

import com.evrotia.app.bgz.R;
import com.evrotia.app.net.SuccessListener;
import com.evrotia.app.ui.action.ToastUtils;
import com.evrotia.app.utils.JsonUtils;

import org.json.JSONObject;

class FavCompanyCallback implements SuccessListener {
    final FavCompanyClickListener parent;

    FavCompanyCallback(FavCompanyClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(JSONObject json) {
        // false is the fallback passed to getBooleanOr, so only a true result shows the favourite
        // icon; every other outcome shows the unfavourite one.
        if (JsonUtils.getBooleanOr(json, "subscribed", false)) {
            parent.view.likeIcon.setImageResource(R.drawable.ic_fav);
            ToastUtils.show(parent.view.getContext(), "收藏公司成功");
        } else {
            parent.view.likeIcon.setImageResource(R.drawable.ic_unfav);
            ToastUtils.show(parent.view.getContext(), "取消收藏成功");
        }
    }
}
