/*
 * Row click listener for IndustrySelectActivity. It highlights the clicked row first, then reports
 * the row's industry id and name; for the row tagged null it reports a null id with the fixed
 * catch-all label.
 */
package com.evrotia.app.activities;

import android.view.View;

class IndustryClickListener implements View.OnClickListener {

    final IndustrySelectActivity outer;

    IndustryClickListener(IndustrySelectActivity fragment) {
        this.outer = fragment;
    }

    @Override
    public void onClick(View v) {
        outer.selectItem(v);
        Object tag = v.getTag();
        if (tag instanceof Industry) {
            outer.onIndustrySelected(((Industry) tag).id, ((Industry) tag).name);
        } else {
            outer.onIndustrySelected(null, "不限行业");
        }
    }

}
