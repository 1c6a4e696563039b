/*
 * Shows the job functions passed in the JOB_FUNCTION_EXTRA extra in a grid and marks the one
 * matching the user's current function through selectedIndex. On a tap it hands the tapped
 * function to a MySalaryActivity_ builder together with 10021. Any child result of RESULT_OK makes
 * this activity report RESULT_OK, call onToggled(false) and finish.
 */
package com.evrotia.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.evrotia.app.activities.base.BaseActivity;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;
import com.evrotia.app.job.JobFunction;
import com.evrotia.app.ui.views.AnimatedVisibilityLayout;

import java.util.ArrayList;

public class JobFunctionActivity extends BaseActivity
    implements android.widget.AdapterView.OnItemClickListener
{

    private GridView gridView;
    private ArrayList jobFunctions;
    private ArrayAdapter adapter;
    /**
     * -1 means no item is selected; onCreate and onItemClick set it to a list position.
     */
    int selectedIndex;

    public JobFunctionActivity()
    {
        selectedIndex = -1;
    }

    @Override
    public AnimatedVisibilityLayout getDataSource()
    {
        return super.getDataSource();
    }

    @Override
    protected void onActivityResult(int i, int j, Intent intent)
    {
        super.onActivityResult(i, j, intent);
        // -1 is Activity.RESULT_OK; the request code is not checked, so an OK from any child
        // closes this screen.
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
        setContentView(R.layout.activity_job_function);
        gridView = (GridView)findViewById(R.id.gridView);
        jobFunctions = (ArrayList)getIntent().getSerializableExtra("JOB_FUNCTION_EXTRA");
        JobFunction currentFunction = BaoApplication.getComponent().profile.function;
        adapter = new JobFunctionAdapter(this, this, R.layout.textview_job_function_item, jobFunctions);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        if (currentFunction != null)
        {
            // Preselect the job function the user already has
            for (int i = 0; i < jobFunctions.size(); i++)
            {
                JobFunction jobfunction = (JobFunction)jobFunctions.get(i);
                // Matches by id with equals; the first match sets selectedIndex and returns, so
                // for ids a, b, c and a current id b, selectedIndex becomes 1.
                if (currentFunction.getId().equals(jobfunction.getId()))
                {
                    selectedIndex = i;
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // selectedIndex is updated and the adapter notified before moving on, so the grid rebinds
        // with the tapped item.
        selectedIndex = i;
        adapter.notifyDataSetChanged();
        MySalaryActivity_.newIntentBuilder(this).setJobFunction((JobFunction)jobFunctions.get(selectedIndex)).l(10021);
    }

}
