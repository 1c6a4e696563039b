/*
 * Row view for one favorited company: its name and a like icon. bind sets the name and attaches a
 * click listener that posts an empty body to the subscribe endpoint for that company's id. The
 * reply's "subscribed" flag then picks the icon and the message shown.
 */
package com.evrotia.app.my;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.app.R;
import com.evrotia.app.common.NetworkAccessor;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.Urls;
import com.evrotia.app.utils.JsonParser;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EViewGroup(R.layout.fav_company_layout)
public class FavCompanyView extends LinearLayout {
	public FavCompanyView(Context context) {
		super(context);
	}

	@ViewById
	ImageView likeIcon;
	@ViewById
	TextView name;

	public void bind(final FavCompany item) {
		name.setText(item.getName());

		// The listener is replaced on each bind, so a recycled row always posts for the company it
		// currently shows.
		likeIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AjaxLoader.from(getContext()).post(getContext(), Urls.companySubscribe(item.getId()), new AjaxLoader.AjaxBody(), new AjaxLoader.Callback() {
					@Override
					public void onAjaxSuccess(JSONObject json) {
						// A missing key counts as not subscribed, which takes the else branch.
						boolean subscribed = JsonParser.optBoolean(json, "subscribed", false);
						if (subscribed) {
							likeIcon.setImageResource(R.drawable.job_like_bg_left_off);
							NetworkAccessor.showMessage(getContext(), "收藏公司成功");
						} else {
							likeIcon.setImageResource(R.drawable.icon_favorite);
							NetworkAccessor.showMessage(getContext(), "取消收藏成功");
						}
					}

					@Override
					public void beforeAjax() {

					}

					@Override
					public void afterAjax(AjaxLoader.AjaxTask task) {

					}

					// Failures and the before/after hooks do nothing, so the icon keeps its
					// previous image when a request fails.
					@Override
					public void onAjaxFailure(int statusCode, JSONObject json, String errorMessage) {

					}
				});
			}
		});
	}
}
