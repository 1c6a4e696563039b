/*
 * Shows the job functions of one category, received as a list in the "JOB_FUNCTION_EXTRA" extra,
 * as a grid and highlights the session's current job function. Tapping an entry highlights it and
 * opens MySalaryActivity_ with it for a result. A RESULT_OK from that screen is passed back to
 * this screen's caller and closes this one without animation.
 */
package com.evrotia.app.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;
import com.evrotia.app.common.BaseActivity;
import com.evrotia.app.common.LoadingView;
import com.evrotia.app.entities.JobFunction;

import java.util.ArrayList;

public class JobFunctionActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private GridView gridView;

    private ArrayAdapter<JobFunction> adapter;

    /**
     * -1 means nothing is highlighted. getView compares every position against this index.
     */
    private int checkedPosition = -1;

    private ArrayList<JobFunction> category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_function_activity);
        gridView = (GridView) findViewById(R.id.jobFunctionGrid);

        category = (ArrayList<JobFunction>) getIntent().getSerializableExtra(
                "JOB_FUNCTION_EXTRA");

        JobFunction current = BaoApplication.getSession().homeData.jobFunction;

        // Both branches set colours because grid cells are recycled; a reused cell would otherwise
        // keep the highlight of the position it showed before.
        adapter = new ArrayAdapter<JobFunction>(this, R.layout.job_function_grid_item, category) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, view, parent);

                if (position == checkedPosition) {
                    textView.setBackgroundColor(getResources().getColor(
                            R.color.jobfunctionactivity_selected));
                    textView.setTextColor(getResources().getColor(R.color.white));
                } else {
                    textView.setBackgroundColor(getResources().getColor(R.color.white));
                    textView.setTextColor(getResources().getColor(R.color.black));
                }
                return textView;
            }
        };

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

        // Matches by id and highlights the first match, then returns. If there is no current job
        // function or none matches, the index stays -1.
        if (current != null) {
            for (int i = 0; i < category.size(); i++) {
                JobFunction jobFunction = category.get(i);
                if (current.getId().equals(jobFunction.getId())) {
                    checkedPosition = i;
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is passed up; a cancelled salary screen leaves this grid open for another
        // choice.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            setFinishAnimationEnabled(false);
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The highlight is updated before launching, so the chosen cell is already marked when the
        // user comes back.
        checkedPosition = position;
        adapter.notifyDataSetChanged();

        MySalaryActivity_.intent(this).jobFunction(category.get(checkedPosition))
                .startForResult(10021);
    }
    
    @Override
    public LoadingView getLoadingView() {
        return super.getLoadingView();
    }
}
