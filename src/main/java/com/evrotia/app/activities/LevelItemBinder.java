/*
 * Turns one level record from JSON into a row appended to the host's level container. Each row is
 * preceded by a one-pixel divider in the host's divider colour. Records arrive through
 * PairCallback as (JSONObject, Integer) pairs.
 */
package com.evrotia.app.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.action.LevelIconHelper;
import com.evrotia.app.utils.ExceptionUtil;
import com.evrotia.app.utils.PairCallback;

import org.json.JSONException;
import org.json.JSONObject;

class LevelItemBinder implements PairCallback {
    final JobLevelActivity host;
    final LayoutInflater inflater;

    LevelItemBinder(JobLevelActivity host, LayoutInflater inflater) {
        this.host = host;
        this.inflater = inflater;
    }

    /**
     * The range label comes from least_like_count and an optional most_like_count. For example, 10
     * and 50 give "10~50"; 50 and 50, or a most below the least, give "50"; a missing or null most
     * gives 50 followed by the open-ended suffix.
     */
    public void addLevelItem(JSONObject _lvl, Integer _index) {
        try {
            int level = _lvl.getInt("level");

            int leastCount = _lvl.getInt("least_like_count");
            String levelText = null;

            if (_lvl.has("most_like_count") && !_lvl.isNull("most_like_count")) {
                int mostCount = _lvl.getInt("most_like_count");

                if (leastCount < mostCount) {
                    levelText = leastCount + "~" + mostCount;
                } else {
                    levelText = String.valueOf(leastCount);
                }

            } else {
                levelText = leastCount + "以上";
            }

            View divider = new View(host);
            divider.setBackgroundColor(host.dividerColor);
            host.levelContainer.addView(divider, LayoutParams.MATCH_PARENT, 1);

            View view = inflater.inflate(R.layout.level_list_item, null);
            ImageView iconImage = (ImageView) view.findViewById(R.id.icon);
            iconImage.setImageResource(LevelIconHelper.getLevelIcon(level));

            TextView text = (TextView) view.findViewById(R.id.text);
            text.setText(levelText);

            host.levelContainer.addView(view, LayoutParams.MATCH_PARENT, host.itemHeight);

        } catch (JSONException e) {
            ExceptionUtil.printException(e);
        }
        host.levelContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void acceptPair(Object _first, Object _second) {
        // Both casts throw ClassCastException if the pair holds other types.
        addLevelItem((JSONObject) _first, (Integer) _second);
    }
}
