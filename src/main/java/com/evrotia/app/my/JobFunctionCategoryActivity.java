/*
 * Loads a catalogue of industries, each holding named categories of job functions, and shows two
 * lists: industries, and the categories of the checked industry. onAjaxSuccess fills the nested
 * map and picks an industry to preselect. It moves that industry to the top, then after a UI delay
 * checks it and fills the category list through the same listener a tap would use. Tapping a
 * category opens JobFunctionActivity with that category's job functions. RESULT_OK from it is
 * passed back and closes this screen. The industry list's checked position is the state the
 * category listener reads to find the industry.
 */
package com.evrotia.app.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;
import com.evrotia.app.common.AjaxBaseActivity;
import com.evrotia.app.entities.JobFunction;
import com.evrotia.app.network.Urls;
import com.evrotia.app.utils.ThreadHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobFunctionCategoryActivity extends AjaxBaseActivity {

    private ListView industryList;

    private ListView categoryList;

    /**
     * Industry name to (category name to job functions). The names are the response's JSON keys,
     * so lookups by a list row's text must match them exactly.
     */
    private final ArrayMap<CharSequence, ArrayMap<CharSequence, ArrayList<JobFunction>>> industries =
            new ArrayMap<CharSequence, ArrayMap<CharSequence, ArrayList<JobFunction>>>();

    /**
     * Starts as the first industry key seen and is overwritten by the industry holding the
     * session's job function id. It stays null only for a response with no keys.
     */
    private CharSequence selectedIndustry;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            setFinishAnimationEnabled(false);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_function_category_activity);
        industryList = (ListView) findViewById(R.id.industry);
        categoryList = (ListView) findViewById(R.id.category);
        reload();
    }

    @Override
    protected void onAjaxSuccess(JSONObject json) throws JSONException {
        JobFunction myJobFunction = BaoApplication.getSession().homeData.jobFunction;
        // A null id never equals a parsed id, so with no job function set the first industry stays
        // selected.
        String myJobFunctionId = myJobFunction == null ? null : myJobFunction.getId();

        for (Iterator<String> industryItr = json.keys(); industryItr.hasNext();) {
            String industryName = industryItr.next();
            if (selectedIndustry == null) selectedIndustry = industryName;
            ArrayMap<CharSequence, ArrayList<JobFunction>> industry = new ArrayMap<CharSequence, ArrayList<JobFunction>>();
            industries.put(industryName, industry);

            JSONObject industryJson = json.optJSONObject(industryName);
            for (Iterator<String> catItr = industryJson.keys(); catItr.hasNext();) {
                String categoryName = catItr.next();

                JSONArray categoryJson = industryJson.getJSONArray(categoryName);
                ArrayList<JobFunction> jobFunctions = new ArrayList<JobFunction>();
                industry.put(categoryName, jobFunctions);

                for (int i = 0; i < categoryJson.length(); i++) {
                    JSONObject jobJson = categoryJson.getJSONObject(i);
                    String id = jobJson.optString("id");
                    String name = jobJson.optString("name");
                    JobFunction entry = new JobFunction(id, name);

                    // If the id occurs under several industries, the last one parsed wins.
                    if (id.equals(myJobFunctionId)) {
                        selectedIndustry = industryName;
                    }

                    jobFunctions.add(entry);
                }
            }
        }

        String[] industriesArray = new String[industries.keySet().size()];
        int selectedIndustryIndex = -1;
        industries.keySet().toArray(industriesArray);

        // 让选中行为第一行
        Arrays.sort(industriesArray, new Comparator() {
            @Override
            public int compare(Object o, Object o2) {
                // Ranks the selected industry before every other and calls all others equal.
                // Object sorting is stable, so the rest keep their order; for example [A, B, C]
                // with C selected becomes [C, A, B].
                return selectedIndustry.equals(o) ? (selectedIndustry.equals(o2) ? 0 : -1) : (selectedIndustry.equals(o2) ? 1 : 0);
            }
        });

        // After the sort the selected industry sits at index 0. The index stays -1 only when the
        // response had no industries.
        for (int i = 0; i < industriesArray.length; i++) {
            if (industriesArray[i].equals(selectedIndustry)) {
                selectedIndustryIndex = i;
            }
        }

        industryList.setAdapter(new ArrayAdapter<String>(this, R.layout.job_function_radio_item,
                industriesArray) {
        });

        industryList.setSelectionAfterHeaderView();

        final IndustryListItemClickListener industryListItemClickListener =
                new IndustryListItemClickListener();

        industryList.setOnItemClickListener(industryListItemClickListener);
        categoryList.setOnItemClickListener(new CategoryClickListener());

        // Delayed because list children exist only after layout. The child-count check skips the
        // step when nothing was laid out, for example an empty response. Otherwise the listener is
        // called directly so the category list fills exactly as on a tap.
        final int index = selectedIndustryIndex;
        ThreadHelper.delayUiThread(new Runnable() {
            @Override
            public void run() {
                if (industryList.getChildCount() > 0) {
                    industryList.setItemChecked(index, true);
                    industryListItemClickListener.onItemClick(industryList,
                            industryList.getChildAt(index), index, index);
                }
            }
        });
    }

    private class IndustryListItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The industry is looked up by the row's text, so the text the adapter shows must
            // equal the map key.
            TextView itemView = (TextView) view;

            ArrayMap<CharSequence, ArrayList<JobFunction>> industry =
                    industries.get(itemView.getText());

            String[] categories = new String[industry.size()];

            industry.keySet().toArray(categories);

            ArrayAdapter<String> adapter =
                    new ArrayAdapter<String>(JobFunctionCategoryActivity.this,
                            R.layout.job_function_category_item, categories);
            categoryList.setAdapter(adapter);
        }
    }

    private class CategoryClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TextView categoryItemView = (TextView) view;

            // The industry comes from the list's checked position, not from the tapped view, so
            // this relies on an industry row being checked, as done after loading.
            CharSequence industryName =
                    (CharSequence) industryList.getItemAtPosition(industryList
                            .getCheckedItemPosition());
            ArrayMap<CharSequence, ArrayList<JobFunction>> industry = industries.get(industryName);

            ArrayList<JobFunction> category = industry.get(categoryItemView.getText());

            Intent intent = new Intent(JobFunctionCategoryActivity.this, JobFunctionActivity.class);
            intent.putExtra("JOB_FUNCTION_EXTRA", category);
            // The request code is not checked on return; any RESULT_OK closes this screen.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void reload() {
        // Also run from onCreate; the response is handled in onAjaxSuccess.
        ajax(Urls.jobFunction());
    }
}
