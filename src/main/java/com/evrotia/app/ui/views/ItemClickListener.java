/*
 * Handles clicks on JobListView rows. It reads the SalaryItem that JobListAdapter stored as the
 * row's tag, records it in search history, then opens either job search or the company page
 * depending on owner.isJobMode().
 */
package com.evrotia.app.ui.views;

import android.view.View;

import com.evrotia.app.activities.CompanyActivity_;
import com.evrotia.app.activities.JobSearchActivity_;

class ItemClickListener implements View.OnClickListener {
    final com.evrotia.app.ui.views.JobListView owner;

    ItemClickListener(com.evrotia.app.ui.views.JobListView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A null view or a row without a tag is ignored, so nothing is saved or opened.
        if (v != null) {
            SalaryItem item = (SalaryItem) v.getTag();

            if (item != null) {
                if (owner.isJobMode()) {
                    // 保存到搜索记录
                    SearchHistoryFragment.saveHistory(item.id, item.name, "职位");

                    JobSearchActivity_
                            .intentBuilder(owner.getContext())
                            .withTitleId(item.id)
                            .withTitleName(item.name)
                            .withFrom("search")
                            .start();
                } else {
                    // The type string saved here is what SearchResultClickListener checks later:
                    // "职位" opens job search, anything else the company page.
                    SearchHistoryFragment.saveHistory(item.id, item.name, "公司");

                    CompanyActivity_
                            .newIntentBuilder(owner.getContext())
                            .withCompanyId(item.id)
                            .withCompanyName(item.name)
                            .start();
                }
            }
        }
    }
}
