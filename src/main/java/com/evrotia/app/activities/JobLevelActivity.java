/*
 * Shows the icon and count for levelIndex and levelCount, then loads the level list and passes
 * each entry of the response's "levels" array to a LevelItemBinder together with the activity's
 * layout inflater.
 */
package com.evrotia.app.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.app.activities.base.JsonRequestActivity;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.ui.action.LevelIconHelper;
import com.evrotia.app.ui.action.ToastUtils;
import com.evrotia.app.utils.JsonArrayWrapper;

import org.json.JSONArray;
import org.json.JSONObject;

public class JobLevelActivity extends JsonRequestActivity {

	ImageView levelIcon;
	TextView levelCountText;
	LinearLayout levelContainer;

	int levelIndex, levelCount, itemHeight, dividerColor;

	@Override
	protected void onJsonLoaded(JSONObject json) {
		JSONArray levels = json.optJSONArray("levels");
		// A missing or empty "levels" array shows a no-data toast and binds nothing.
		if (levels == null || levels.length() < 1) {
			ToastUtils.showNoData(this);
			return;
		}
		LayoutInflater inflater = getLayoutInflater();
		JsonArrayWrapper levelsWrapper = JsonArrayWrapper.wrap(levels);
		levelsWrapper.forEachItem(new LevelItemBinder(this, inflater));
	}

	@Override
	protected boolean canRequest() {
		levelContainer.setVisibility(View.GONE);
		return super.canRequest();
	}

	/**
	 * The header is filled from levelIndex and levelCount before the request starts, so both
	 * fields must be set before this call.
	 */
	void showLevel() {
		levelIcon.setImageResource(LevelIconHelper.getLevelIcon(levelIndex));
		levelCountText.setText("：" + levelCount + "个）");
		reload();
	}

	@Override
	public void reload() {
		String url = ApiUrls.levelListUrl();
		requestJson(url);
	}

}
