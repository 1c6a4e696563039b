/*
 * Renders one recruitment entry as a list row and lets the user toggle whether that entry is
 * ignored. The constructor inflates the row layout and caches its child views. bind copies a
 * Recruitment's fields into those views and picks a salary display that compares against
 * userSalary when it is set. onClick posts to the entry's ignore URL and, on success, updates the
 * label, the bound Recruitment's ignored flag and the session's unread recruitment count. bind
 * must run before onClick or getRecruitmentId, since both read the bound recruitment.
 */
package com.evrotia.app.recruitment;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.common.NetworkAccessor;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.Urls;

import org.json.JSONObject;

public class RecruitmentListItemView extends RelativeLayout implements View.OnClickListener {
    private final TextView titleName;
    private final TextView companyName;
    private final TextView description;
    private final TextView salaryRangeText;
    private final View ignoreButton;
    private final TextView ignoreText;
    private Recruitment recruitment;
    /**
     * Salary to compare against. At zero or below, the comparison is off and bind shows the
     * recruitment's own salaryRange HTML. It is read at bind time, so set it before binding.
     */
    public int userSalary = 0;

    public RecruitmentListItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(2130968725, this);

        titleName = (TextView) findViewById(2131427469);

        companyName = (TextView) findViewById(2131427400);

        description = (TextView) findViewById(2131427444);

        salaryRangeText = (TextView) findViewById(2131427716);
        ignoreButton = findViewById(2131427718);
        ignoreText = (TextView) findViewById(2131427719);

        // The row itself handles clicks on the ignore button; see onClick.
        ignoreButton.setOnClickListener(this);
    }

    /**
     * Returns the id of the recruitment last passed to bind.
     */
    public String getRecruitmentId() {
        return recruitment.id;
    }

    public void bind(Recruitment recruitment) {
        this.recruitment = recruitment;

        titleName.setText(recruitment.titleName);
        companyName.setText(recruitment.companyName);

        // The label reflects the ignored flag at bind time; onClick changes it later from the
        // server's reply.
        ignoreText.setText(recruitment.ignored ? "已忽略" : "忽略");

        // The colour is reset first so that a row bound again does not keep the colour chosen for
        // an earlier recruitment.
        salaryRangeText.setTextColor(getResources().getColor(2131296307));
        // With userSalary set, a salaryMax of 0 falls back to the salaryRange text. A higher max
        // shows the gain: salaryMax 12000 and userSalary 10000 give "+2000" and the unit.
        // Otherwise the difference is shown unsigned-plus: 8000 against 10000 gives "-2000", and
        // 10000 against 10000 gives "0".
        if (userSalary > 0) {
            if (recruitment.salaryMax == 0) {
                salaryRangeText.setText(Html.fromHtml(recruitment.salaryRange));
            } else if (recruitment.salaryMax > userSalary) {
                salaryRangeText.setTextColor(getResources().getColor(2131296305));
                salaryRangeText.setText("+" + (recruitment.salaryMax - userSalary) + "元");
            } else {
                salaryRangeText.setTextColor(getResources().getColor(2131296306));
                salaryRangeText.setText(recruitment.salaryMax - userSalary + "元");
            }
        } else {
            salaryRangeText.setText(Html.fromHtml(recruitment.salaryRange));
        }

        // Joins the non-empty city, education and experience values with " | ". For example, a
        // city and an experience value with no education give "city | expr".
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(recruitment.city)) {
            builder.append(recruitment.city).append(" | ");
        }
        if (!TextUtils.isEmpty(recruitment.edu)) {
            builder.append(recruitment.edu).append(" | ");
        }
        if (!TextUtils.isEmpty(recruitment.expr)) {
            builder.append(recruitment.expr).append(" | ");
        }

        // drop the trailing " | " separator
        if (builder.length() > 0) {
            // Every appended value ends with the three-character separator, so a non-empty builder
            // always ends with exactly those three characters.
            builder.deleteCharAt(builder.length() - 1);
            builder.deleteCharAt(builder.length() - 1);
            builder.deleteCharAt(builder.length() - 1);
        }

        description.setText(builder);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden button takes no space in the row.
     */
    public void showIgnoreButton(boolean yes) {
        if (yes) {
            ignoreButton.setVisibility(View.VISIBLE);
        } else {
            ignoreButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        AjaxLoader loader = AjaxLoader.from(getContext());
        // Posts an empty body and lets the reply's ignored flag, not the current local state,
        // decide the new label.
        loader.post(getContext(), Urls.recruitmentIgnore(recruitment.id), new AjaxLoader.AjaxBody(), new AjaxLoader.Callback() {
            @Override
            public void beforeAjax() {
            }

            @Override
            public void afterAjax(AjaxLoader.AjaxTask task) {
            }

            @Override
            public void onAjaxSuccess(JSONObject response) {
                // optBoolean yields false when the key is absent, so such a reply takes the
                // un-ignore branch and raises the unread count.
                if (response.optBoolean("ignored")) {
                    ignoreText.setText("已忽略");
                    recruitment.ignored = true;
                    // Ignoring lowers the session's unread count by one; un-ignoring raises it by
                    // one.
                    BaoApplication.getSession().homeData.updateUnreadRecruitments(BaoApplication.getSession().homeData.unreadRecruitments - 1);
                } else {
                    ignoreText.setText("忽略");
                    recruitment.ignored = false;
                    BaoApplication.getSession().homeData.updateUnreadRecruitments(BaoApplication.getSession().homeData.unreadRecruitments + 1);
                }
            }

            @Override
            public void onAjaxFailure(int status, JSONObject response, String msg) {
                // Shows only the HTTP status; the flag and label stay unchanged.
                NetworkAccessor.showMessage(RecruitmentListItemView.this.getContext(), "请求错误：" + status);
            }
        });
    }
}
