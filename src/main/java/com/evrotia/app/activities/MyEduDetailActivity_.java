/*
 * Builds the education-entry editor on SchoolEditActivity. Before the superclass onCreate, init
 * copies the resume id and a serialized Experience from the extras. The my_edu_detail layout is
 * then installed, and a(...) binds the school, major and date views, attaches the save listener
 * and calls populateFields. setIntent re-reads the extras.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.job.Experience;

public final class MyEduDetailActivity_ extends SchoolEditActivity
    implements org.a.a.c.a_2, org.a.a.c.b_2
{

    private final org.a.a.c.c viewHelper = new org.a.a.c.c();

    public static MyEduDetailActivityIntentBuilder intentBuilder(Context context)
    {
        return new MyEduDetailActivityIntentBuilder(context);
    }

    private void init(Bundle savedInstanceState)
    {
        org.a.a.c.c.a(this);
        readExtras();
    }

    private void readExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            if (bundle.containsKey("resumeId"))
            {
                // The "resumeId" extra goes to id and "edu" to school. Absent keys leave these
                // fields unchanged, and a value under "edu" that is not an Experience makes the
                // cast throw.
                id = bundle.getString("resumeId");
            }
            if (bundle.containsKey("edu"))
            {
                school = (Experience)bundle.getSerializable("edu");
            }
        }
    }

    @Override
    public void a(org.a.a.c.a_2 hasviews)
    {
        endDateText = (TextView)hasviews.findViewById(R.id.endDateText);
        schoolNameEdit = (EditText)hasviews.findViewById(R.id.schoolNameText);
        startDateText = (TextView)hasviews.findViewById(R.id.startDateText);
        majorEdit = (EditText)hasviews.findViewById(R.id.majorText);
        // The save button is looked up only to attach a SaveClickListener; no field keeps it.
        View view = hasviews.findViewById(R.id.saveButton);
        if (view != null)
        {
            view.setOnClickListener(new SaveClickListener(this));
        }
        // Runs after all four fields are assigned. school keeps whatever value it already had if
        // the intent carried no "edu" extra.
        populateFields();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        org.a.a.c.c c1 = org.a.a.c.c.a(viewHelper);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.a.c.c.a(c1);
        setContentView(R.layout.my_edu_detail);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        viewHelper.b(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewHelper.b(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        viewHelper.b(this);
    }

    @Override
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        readExtras();
    }
}
