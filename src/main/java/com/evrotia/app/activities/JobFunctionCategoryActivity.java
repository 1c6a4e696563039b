/*
 * Loads job function data as JSON from ApiUrls.jobFunctionUrl and shows industries in one list and
 * categories in another. onJsonLoaded builds a fresh industry-to-category-to-JobFunction map and
 * finds the industry holding the user's current function. It sorts the industry names with that
 * industry passed to SelectedFirstComparator, installs the adapter and listeners, and starts
 * DefaultCategoryTask with it. An OK result from a child makes this activity report OK, call
 * onToggled(false) and finish.
 */
package com.evrotia.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evrotia.app.activities.base.JsonRequestActivity;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;
import com.evrotia.app.job.JobFunction;
import com.evrotia.app.net.ApiUrls;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobFunctionCategoryActivity extends JsonRequestActivity
{

    ListView industryList;
    ListView categoryList;
    ArrayMap categoryMap;

    public JobFunctionCategoryActivity()
    {
        // Starts empty so the field is not null before the first load.
        categoryMap = new ArrayMap();
    }

    // Fills the map as industry -> category -> job functions and returns the
    // industry key holding the user's current job function, or null.
    private String parseIndustries(JSONObject jsonobject, ArrayMap arraymap)
        throws JSONException
    {
        // Stays null when the user has no job function or no parsed id matches it.
        String selectedIndustry = null;
        JobFunction jobfunction = BaoApplication.getComponent().profile.function;
        String selectedId;
        if (jobfunction == null)
            selectedId = null;
        else
            selectedId = jobfunction.getId();
        // Expected shape: items is an array of {key: industry, value: [{key: category, value:
        // [{id, name}]}]}, giving a map of industry to category to a list of JobFunction.
        JSONArray items = jsonobject.optJSONArray("items");
        for (int i = 0; i < items.length(); i++)
        {
            JSONObject industry = items.optJSONObject(i);
            String industryKey = industry.optString("key");
            JSONArray categories = industry.optJSONArray("value");
            ArrayMap categoryFunctions = new ArrayMap(categories.length());
            // The inner map is stored before it is filled; ArrayMap.put replaces the earlier entry
            // when an industry key repeats.
            arraymap.put(industryKey, categoryFunctions);
            for (int j = 0; j < categories.length(); j++)
            {
                JSONObject jsonobject1 = categories.getJSONObject(j);
                JSONArray jsonarray = jsonobject1.optJSONArray("value");
                ArrayList arraylist = new ArrayList(jsonarray.length());
                categoryFunctions.put(jsonobject1.optString("key"), arraylist);
                int k = 0;
                while (k < jsonarray.length())
                {
                    JSONObject function = jsonarray.optJSONObject(k);
                    String s = function.optString("id");
                    // A null selectedId never equals an id; if the id appears under several
                    // industries, the last one parsed wins.
                    if (s.equals(selectedId))
                        selectedIndustry = industryKey;
                    arraylist.add(new JobFunction(s, function.optString("name")));
                    k++;
                }
            }

        }

        return selectedIndustry;
    }

    @Override
    protected void onActivityResult(int i, int j, Intent intent)
    {
        super.onActivityResult(i, j, intent);
        if (j == -1)
        {
            setResult(RESULT_OK);
            onToggled(false);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_job_function_category);
        industryList = (ListView)findViewById(R.id.industryList);
        categoryList = (ListView)findViewById(R.id.categoryList);
        reload();
    }

    @Override
    protected void onJsonLoaded(JSONObject jsonobject)
        throws JSONException
    {
        ArrayMap arraymap = new ArrayMap();
        String selectedIndustry = parseIndustries(jsonobject, arraymap);
        // The map is swapped in only after parsing succeeds, so a JSONException leaves the
        // previous map in place.
        categoryMap = arraymap;
        String as[] = new String[arraymap.size()];
        arraymap.keySet().toArray(as);
        Arrays.sort(as, new SelectedFirstComparator(this, selectedIndustry));
        industryList.setAdapter(new ArrayAdapter(this, R.layout.textview_job_function_industry, as));
        industryList.setOnItemClickListener(new CategoryClickListener(this));
        // Listeners are set anew on each load, and DefaultCategoryTask then gets the selected
        // industry, which is null when no match was found.
        categoryList.setOnItemClickListener(new OpenFunctionListener(this));
        (new DefaultCategoryTask(this)).execute(new String[] {
            selectedIndustry
        });
    }

    @Override
    public void reload()
    {
        // reload is called from onCreate after both lists are found, so onJsonLoaded can use them.
        requestJson(ApiUrls.jobFunctionUrl());
    }
}
