/*
 * Parsed entry of the hot company or hot job lists: an id, a name and a salary renderer fixed when
 * the JSON is read. Both factories read required keys with the throwing getters, so a missing or
 * mistyped key raises JSONException to the caller.
 */
package com.evrotia.app.search;

import android.widget.TextView;

import com.evrotia.app.utils.HtmlText;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SearchHotItem {

    public String id;
    public String name;

    public abstract void fillSalary(final TextView view);

    public static SearchHotItem hotCompany(JSONObject hotCompany) throws JSONException {

        // Companies show one average salary.
        final int salary_avg = hotCompany.getInt("salary_avg");

        SearchHotItem salaryItem = new SearchHotItem() {
            @Override
            public void fillSalary(TextView view) {
                view.setText(HtmlText.salaryHtml(salary_avg));
            }
        };

        salaryItem.id = hotCompany.getString("id");
        salaryItem.name = hotCompany.getString("name");

        return salaryItem;
    }

    public static SearchHotItem hotJob(JSONObject hotJob) throws JSONException {

        final int min_salary = hotJob.getInt("min_salary");
        final int max_salary = hotJob.getInt("max_salary");

        SearchHotItem salaryItem = new SearchHotItem() {
            @Override
            public void fillSalary(TextView view) {
                // A job with equal bounds shows one value. Otherwise both bounds are joined as
                // HTML; for example, min 8000 and max 12000 give salary(8000) + " ~ " +
                // salary(12000).
                if (min_salary == max_salary) {
                    view.setText(HtmlText.salaryHtml(min_salary));
                } else {
                    view.setText(HtmlText.html(HtmlText.salary(min_salary) + " ~ " + HtmlText.salary(max_salary)));
                }
            }
        };

        salaryItem.id = hotJob.getString("id");
        salaryItem.name = hotJob.getString("name");

        return salaryItem;
    }

}
