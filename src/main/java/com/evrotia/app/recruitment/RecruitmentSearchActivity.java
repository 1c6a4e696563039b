/*
 * Collects recruitment search criteria (title, company, industry, city and salary range) and opens
 * the result screen with them. The industry, city and salary pickers are started for a result.
 * Their on_ handlers store the choice in fields and call updateViews to refresh the labels. Change
 * handlers keep the title and company fields in step with their text boxes. submitButton checks
 * input lengths and turns the fields into an &-joined query string and a +-joined keyword summary.
 * It refuses to search when no query condition results.
 */
package com.evrotia.app.recruitment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrotia.app.common.BaseActivity;
import com.evrotia.app.common.NetworkAccessor;
import com.evrotia.app.network.Urls;
import com.evrotia.app.search.SearchSelectCityActivity_;
import com.evrotia.app.utils.AppUtils;
import com.evrotia.app.utils.HtmlText;

import java.util.ArrayList;

public class RecruitmentSearchActivity extends BaseActivity {
    TextView titleNameText, companyNameText, industryText, locationText, salaryRangeText;

    View submitButton;

    boolean salaryDiscussPersonally;
    /**
     * Starts true, so a fresh screen searches without a salary filter.
     */
    boolean salaryUnspecified = true;
    /**
     * industryId stays null until an industry is picked.
     */
    String titleName = "", companyName = "", industryId = null, industryName = "", locationName = "", salaryRange = "";
    int salaryMin, salaryMax;


    void afterViews() {

    }

    void onTitleNameChanged() {
        titleName = titleNameText.getText().toString().trim();
    }

    void onCompanyNameChanged() {
        companyName = companyNameText.getText().toString().trim();
    }

    void updateViews() {
        titleNameText.setText(titleName);
        companyNameText.setText(companyName);
        industryText.setText(industryName);
        locationText.setText(locationName);
        salaryRangeText.setText(HtmlText.html((salaryRange)));
    }

    void selectIndustry() {
        // Passes the current industryId to the picker; the result comes back through
        // on_SELECT_INDUSTRY under request code 10007.
        RecruitmentSelectIndustryActivity_.intent(this).industryId(industryId).startForResult(10007);
    }

    void on_SELECT_INDUSTRY(int resultCode, Intent data, String id, String name) {
        if (resultCode == RESULT_OK && data != null) {
            industryId = id;
            // A null id means no industry, so the no-limit label is shown whatever name came back.
            industryName = id == null ? "不限" : name;
            updateViews();
        }
    }

    void selectLocation() {
        // An empty location is sent as the nationwide label; fr(1) is passed as is.
        SearchSelectCityActivity_.intent(this).currentCity(TextUtils.isEmpty(locationName) ? "全国" : locationName).fr(1).startForResult(10002);
    }

    void on_SELECT_CITY(int resultCode, Intent data, String city) {
        if (resultCode == RESULT_OK && data != null) {
            // An empty city result is stored as the nationwide label, which submitButton treats as
            // no city filter.
            locationName = TextUtils.isEmpty(city) ? "全国" : city;
            updateViews();
        }
    }

    void selectSalaryRange() {
        SelectSalaryRangeActivity_.intent(this).greaterThan(salaryMin).lessThan(salaryMax).startForResult(10020);
    }

    /**
     * Checks the flags in order: unspecified, then negotiable, then the bounds. Bounds of 5000 and
     * 8000 give min~max. 5000 and 0 give ≥min; 0 and 8000 give ≤max. Equal bounds give =value.
     */
    void on_SELECT_SALARY_RANGE(int resultCode, boolean unspecified, boolean discussPersonally, int greaterThan, int lessThan) {
        if (resultCode == RESULT_OK) {
            salaryUnspecified = unspecified;
            salaryDiscussPersonally = discussPersonally;

            salaryMin = greaterThan;
            salaryMax = lessThan;

            if (salaryUnspecified) {
                salaryRange = "不限";
            } else if (salaryDiscussPersonally) {
                salaryRange = "面议";
            } else if (salaryMin > 0) {
                if (salaryMax > 0) {
                    if (salaryMin == salaryMax) {
                        salaryRange = "=" + HtmlText.salary(salaryMin);
                    } else {
                        salaryRange = HtmlText.salary(salaryMin) + "~" + HtmlText.salary(salaryMax);
                    }
                } else {
                    salaryRange = "≥" + HtmlText.salary(salaryMin);
                }
            } else if (salaryMax > 0) {
                salaryRange = "≤" + HtmlText.salary(salaryMax);
            } else {
                // With neither bound set, the state is normalised to unspecified and both bounds
                // are reset to 0.
                salaryUnspecified = true;
                salaryMin = salaryMax = 0;
                salaryRange = "不限";
            }
            updateViews();
        }
    }

    void submitButton() {
        // Exactly one character is rejected. An empty field passes and simply adds no condition.
        if (titleName.length() == 1) {
            titleNameText.setError("请至少输入2个字符");
        } else if (companyName.length() == 1) {
            companyNameText.setError("请至少输入2个字符");
        } else {
            AppUtils.hideKeyboard(this);

            ArrayList<String> conditions = new ArrayList<String>();
            ArrayList<String> conditionKeywords = new ArrayList<String>();

            if (!TextUtils.isEmpty(titleName)) {
                conditions.add("title_name=" + Urls.encodeURIComponent(titleName));
                conditionKeywords.add(titleName);
            }
            if (!TextUtils.isEmpty(companyName)) {
                conditions.add("company_name=" + Urls.encodeURIComponent(companyName));
                conditionKeywords.add(companyName);
            }
            // A no-limit industry adds only a keyword, no query condition.
            if (TextUtils.isEmpty(industryName) || "不限".equals(industryName)) {
                conditionKeywords.add("不限行业");
            } else {
                conditions.add("industry_id=" + Urls.encodeURIComponent(industryId));
                conditionKeywords.add(industryName);
            }
            if (TextUtils.isEmpty(locationName) || "全国".equals(locationName)) {
                conditionKeywords.add("全国");
            } else {
                conditions.add("city=" + Urls.encodeURIComponent(locationName));
                // The keyword takes the label's displayed text, not locationName.
                conditionKeywords.add(locationText.getText().toString());
            }
            if (TextUtils.isEmpty(salaryRange) || "不限".equals(salaryRange)) {
                conditionKeywords.add("不限薪酬");
            } else {
                // A negotiable salary is sent as both bounds at 0. Otherwise, only bounds above 0
                // are sent.
                if (salaryDiscussPersonally) {
                    conditions.add("min_salary=0");
                    conditions.add("max_salary=0");
                } else {
                    if (salaryMin > 0) {
                        conditions.add("min_salary=" + String.valueOf(salaryMin));
                    }
                    if (salaryMax > 0) {
                        conditions.add("max_salary=" + String.valueOf(salaryMax));
                    }
                }

                // The keyword is the text form of what HtmlText.html builds from salaryRange,
                // matching what the label shows.
                conditionKeywords.add(HtmlText.html(salaryRange).toString());
            }

            // Keywords alone do not count. With every field at its default, the keywords are the
            // three no-limit labels but there are no conditions, so the search is refused.
            if (conditions.size() == 0) {
                NetworkAccessor.showMessage(this, "请填写搜索条件");
            } else {
                // Conditions joined with & form the query string, and keywords joined with + form
                // the summary. For example, a title plus a city give "title_name=…&city=…".
                RecruitmentSearchResultActivity_.intent(this).fuzzyRecruitmentSearchParams(new FuzzyRecruitmentSearchParams(TextUtils.join("&", conditions.toArray()), TextUtils.join("+", conditionKeywords.toArray()))).start();
            }
        }
    }
}
