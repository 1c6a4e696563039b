/*
 * An industry picker that marks the previously chosen id among the parsed rows and returns the
 * chosen id and name to its caller.
 */
package com.evrotia.app.activities;

import android.app.Activity;
import android.content.Intent;

import com.evrotia.app.activities.Industry;

import org.json.JSONObject;

public class RecruitmentSelectActivity
        extends IndustrySelectActivity {
    void setupView() {
        reloadList();
    }

    void reloadList() {
        reload();
    }

    String selectedId2;

    @Override
    protected Industry parseIndustry(JSONObject json) {
        Industry industry = super.parseIndustry(json);
        // No row is marked while selectedId2 is null.
        industry.selected = selectedId2 == null ? false : selectedId2.equals(industry.id);
        return industry;
    }

    @Override
    protected void onIndustrySelected(String id, String label) {
        selectedId2 = id;
        Intent data = new Intent();
        // The result carries the extras id and name with RESULT_OK, and the activity finishes
        // right away.
        data.putExtra("id", id);
        data.putExtra("name", label);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
