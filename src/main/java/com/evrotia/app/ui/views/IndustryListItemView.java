/*
 * Row for one industry taken from JSON that opens IndustryCompanyActivity_ when tapped. bind
 * stores the "id" and shows the "name" and "icon". onClick passes the stored id and the name
 * currently displayed. IndustryListItemViewInflated assigns the views and then calls bindClick.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.activities.IndustryCompanyActivity_;
import com.evrotia.app.ui.action.IndustryIconHelper;
import com.evrotia.app.utils.ExceptionUtil;
import com.evrotia.app.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class IndustryListItemView extends FrameLayout implements View.OnClickListener {

    ImageView iconView;
    TextView industryView;
    private String companyId;

    public IndustryListItemView(Context context) {
        super(context);
    }

    public void bind(JSONObject company) {
        try {
            // If "id" is missing, getString throws; the exception is logged and companyId keeps
            // its earlier value, which is null on a fresh view or the previous item's id on a
            // reused one.
            companyId = company.getString("id");
        } catch (JSONException e) {
            ExceptionUtil.printException(e);
        }
        industryView.setText(JsonUtils.getStringOr(company, "name", (String) null));
        String url = JsonUtils.getStringOr(company, "icon", (String) null);
        // An empty or missing icon URL sets the icon to GONE, so it takes no space.
        if (!TextUtils.isEmpty(url)) {
            IndustryIconHelper.setIndustryIcon(iconView, url);
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
        }
    }

    void bindClick() {
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        IndustryCompanyActivity_
                .industryCompanyIntentBuilder(getContext())
                .setIndustryId(companyId)
                .setIndustryName(industryView.getText().toString())
                .start();
    }
}
