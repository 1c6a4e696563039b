/*
 * Shows one job posting from a JSON object: its title, its company, and how far its "salary_max"
 * sits above or below the salary in the session's home data. A tap opens the posting's detail
 * screen.
 */
package com.evrotia.app.home.banners;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.recruitment.RecruitmentDetailActivity_;
import com.evrotia.app.utils.HtmlText;

import org.json.JSONObject;

public class RecruitmentBanner extends FrameLayout {

    /**
     * These fields stay null until RecruitmentBanner_ finds them after inflating its layout, so
     * bind needs an instance built through that subclass.
     */
    TextView text1, text2, text3;

    public RecruitmentBanner(Context context) {
        super(context);
    }

    public void bind(final JSONObject json) {
        text1.setText(json.optString("title_name"));
        text2.setText(json.optString("company_name"));

        int salary = json.optInt("salary_max");
        // Example: a salary_max of 8000 and a session salary of 6500 give "+1500". A missing
        // salary_max counts as 0, so the result is the negated session salary, with no plus sign.
        int difference = salary - BaoApplication.getSession().homeData.salary;
        String differenceStr = difference > 0 ? "+" + difference : String.valueOf(difference);
        text3.setText(HtmlText.html("工资比您现在" + HtmlText.color(differenceStr + "元", "#df1e1e")));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = json.optString("id");
                // optString returns an empty string for a missing id, so the isEmpty check is what
                // stops navigation.
                if (id != null && !id.isEmpty()) {
                    RecruitmentDetailActivity_.intent(getContext()).recruitmentId(id)
                            .start();
                }
            }
        });
    }
}
