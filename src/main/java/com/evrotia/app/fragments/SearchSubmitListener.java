/*
 * Turns the search form into one query: it checks the two text fields, then builds parallel lists
 * of URL query parts and display labels from the fields. The lists are joined with "&" and "+",
 * the pair is saved to search history, and the results screen opens. Industry, city and salary
 * each add a label even at their default texts, so the label list always has at least three
 * entries.
 */
package com.evrotia.app.fragments;

import android.text.TextUtils;
import android.view.View;

import com.evrotia.app.activities.RecruitmentSearchResultActivity_;
import com.evrotia.app.activities.model.LabeledValue;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.ui.action.ToastUtils;
import com.evrotia.app.utils.DeviceUtils;
import com.evrotia.app.utils.HtmlFormatUtil;

import java.util.ArrayList;

class SearchSubmitListener implements View.OnClickListener {
    final RecruitmentSearchFragment fragment;

    SearchSubmitListener(RecruitmentSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String title = fragment.titleNameView.getText().toString();
        String company = fragment.companyNameView.getText().toString();
        String topCategory = fragment.industryView.getText().toString();
        String city = fragment.locationView.getText().toString();
        String salary = fragment.salaryRangeView.getText().toString();

        // A single character is rejected, but an empty field passes, because an empty field simply
        // adds nothing to the query.
        if (title.length() == 1) {
            fragment.titleNameView.setError("请至少输入2个字符");
            return;
        }

        if (company.length() == 1) {
            fragment.companyNameView.setError("请至少输入2个字符");
            return;
        }

        // The keyboard is hidden only after both length checks pass.
        DeviceUtils.hideKeyboardForActivity(fragment.getActivity());

        ArrayList<Object> querySegments = new ArrayList();
        ArrayList<Object> nameSegments = new ArrayList();

        if (!TextUtils.isEmpty(title)) {
            querySegments.add("title_name=" + ApiUrls.encode(title));
            nameSegments.add(title);
        }

        if (!TextUtils.isEmpty(company)) {
            querySegments.add("company_name=" + ApiUrls.encode(company));
            nameSegments.add(company);
        }

        if (!TextUtils.isEmpty(topCategory) && !"不限".equals(topCategory)) {
            // The stored industryId, not the shown name, goes into the query; it comes from the
            // industry picker or from restored state.
            querySegments.add("industry_id=" + ApiUrls.encode(fragment.industryId));
            nameSegments.add(topCategory);
        } else {
            nameSegments.add("不限行业");
        }

        if (!TextUtils.isEmpty(city) && !"全国".equals(city)) {
            querySegments.add("city=" + ApiUrls.encode(city));
            nameSegments.add(fragment.locationView.getText().toString());
        } else {
            nameSegments.add("全国");
        }

        if (!TextUtils.isEmpty(salary) && !"不限".equals(salary)) {
            // "面议" sends both bounds as zero. Otherwise each bound is added only when positive, so
            // salaryMin 5000 with salaryMax 0 yields just "min_salary=5000".
            if ("面议".equals(salary)) {
                querySegments.add("min_salary=0");
                querySegments.add("max_salary=0");
            } else {
                if (fragment.salaryMin > 0) {
                    querySegments.add("min_salary=" + String.valueOf(fragment.salaryMin));
                }

                if (fragment.salaryMax > 0) {
                    querySegments.add("max_salary=" + String.valueOf(fragment.salaryMax));
                }
            }

            // The salary label may carry HTML from the formatter, so it is turned into plain text
            // before being joined.
            nameSegments.add(HtmlFormatUtil.fromHtml(salary).toString());
        } else {
            nameSegments.add("不限薪酬");
        }

        LabeledValue keyword;

        // Only the query parts decide whether a search runs, since labels are always present; a
        // form left blank or at its defaults gives zero parts and shows a toast.
        if (querySegments.size() == 0) {
            ToastUtils.show(fragment.getActivity(), "请填写搜索条件");

            return;
        } else {
            // With title "Java" and every other field at its default, the query is "title_name="
            // plus the encoded title, and the label is "Java+不限行业+全国+不限薪酬".
            keyword = new LabeledValue(TextUtils.join("&", querySegments.toArray()),
                    TextUtils.join("+", nameSegments.toArray()));
        }

        // The keyword's two fields become the history entry's id and text; saveHistory skips the
        // entry if either one is empty.
        fragment.saveHistory(keyword.title, keyword.value);
        RecruitmentSearchResultActivity_.intentForFragment(fragment)
                .keyword(keyword).start();
    }
}
