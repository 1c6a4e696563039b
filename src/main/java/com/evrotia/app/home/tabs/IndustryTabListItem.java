/*
 * A clickable row that shows an industry's name and icon taken from a JSON object. Tapping it
 * opens IndustryCompanyActivity_ with the bound id and the displayed name. The view fields are
 * filled by IndustryTabListItem_ before afterViews runs, and bind must run before a tap for the id
 * to be set.
 */
package com.evrotia.app.home.tabs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.job.IndustryCompanyActivity_;
import com.evrotia.app.utils.ErrorHandler;
import com.evrotia.app.utils.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class IndustryTabListItem extends FrameLayout implements View.OnClickListener {
    private String industryId;
    TextView vIndustry;
    ImageView vIcon;

    public IndustryTabListItem(Context context) {
        super(context);
    }

    /**
     * Runs after the child views are looked up, so the row is clickable only once it is inflated.
     */
    void afterViews() {
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The name is read back from the TextView that bind filled. industryId is null if bind
        // never succeeded in reading an id.
        IndustryCompanyActivity_.intent(getContext()).industryId(industryId).industryName(vIndustry.getText().toString()).start();

    }

    public void bind(JSONObject json) {
        // getString throws when "id" is missing. The error is passed to ErrorHandler, binding goes
        // on, and industryId keeps whatever value an earlier bind left in it.
        try {
            industryId = json.getString("id");
        } catch (JSONException e) {
            ErrorHandler.handle(e);
        }

        vIndustry.setText(JsonParser.optString(json, "name", null));

        String iconUrl = JsonParser.optString(json, "icon", null);
        // An empty or missing icon hides the image, so a reused row does not show an icon from an
        // earlier bind.
        if (!TextUtils.isEmpty(iconUrl)) {
            IndustryIcons.setIcon(vIcon, iconUrl);
            vIcon.setVisibility(VISIBLE);
        } else {
            vIcon.setVisibility(GONE);
        }

    }
}
