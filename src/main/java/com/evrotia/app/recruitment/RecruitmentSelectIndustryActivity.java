/*
 * Lists industries for the user to pick one, marking as selected the entry whose id equals
 * industryId as rows are parsed. The pick is returned to the caller as "id" and "name" extras with
 * RESULT_OK, and the screen closes.
 */
package com.evrotia.app.recruitment;

import android.content.Intent;

import com.evrotia.app.common.SimpleSelectIndustryActivity;

import org.json.JSONObject;

public class RecruitmentSelectIndustryActivity extends SimpleSelectIndustryActivity {
    String industryId;

    void afterViews() {
        delayReload();
    }

    void delayReload() {
        reload();
    }

    @Override
    protected Industry parseItem(JSONObject jsonObject) {
        Industry industry = super.parseItem(jsonObject);
        // A null industryId leaves every entry unselected.
        industry.selected = industryId != null && industryId.equals(industry.id);
        return industry;
    }

    @Override
    protected void onSelected(String id, String name) {
        industryId = id;
        Intent data = new Intent();
        data.putExtra("id", id);
        data.putExtra("name", name);
        setResult(RESULT_OK, data);
        finish();
    }
}
