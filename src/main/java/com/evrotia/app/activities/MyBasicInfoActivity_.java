/*
 * Builds the basic-info editor on BasicInfoEditActivity. Before the superclass onCreate runs, init
 * copies a serialized PersonalInfo resume, the fromRecruitmentDetail flag and a recruitment id
 * from the extras. After the my_basic_info layout is set, a(...) binds the name, phone, email,
 * intro, birth, experience and education fields, the two gender buttons and the save button, then
 * calls populateFields. setIntent re-reads the extras, so a replacement intent updates the same
 * fields.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.job.PersonalInfo;

public final class MyBasicInfoActivity_ extends BasicInfoEditActivity
    implements org.a.a.c.a_2, org.a.a.c.b_2
{

    private final org.a.a.c.c viewHelper = new org.a.a.c.c();

    public static MyBasicInfoIntentBuilder intentBuilder(Context context)
    {
        return new MyBasicInfoIntentBuilder(context);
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
            if (bundle.containsKey("resume"))
            {
                // The stored value must be a PersonalInfo; the cast throws ClassCastException for
                // any other serializable type. A null stored under the key gives a null resume.
                resume = (PersonalInfo)bundle.getSerializable("resume");
            }
            if (bundle.containsKey("fromRecruitmentDetail"))
            {
                // The "fromRecruitmentDetail" extra lands in the field named pending. Absent keys
                // here and below keep the previous values.
                pending = bundle.getBoolean("fromRecruitmentDetail");
            }
            if (bundle.containsKey("recruitmentId"))
            {
                recruitmentId = bundle.getString("recruitmentId");
            }
        }
    }

    @Override
    public void a(org.a.a.c.a_2 hasviews)
    {
        birthEdit = (TextView)hasviews.findViewById(R.id.birthText);
        introEdit = (EditText)hasviews.findViewById(R.id.introText);
        saveButton = (Button)hasviews.findViewById(R.id.saveButton);
        maleText = (TextView)hasviews.findViewById(R.id.maleBtn);
        phoneEdit = (EditText)hasviews.findViewById(R.id.phoneText);
        scrollView = (ScrollView)hasviews.findViewById(R.id.scrollView);
        exprEdit = (TextView)hasviews.findViewById(R.id.exprText);
        femaleText = (TextView)hasviews.findViewById(R.id.femaleBtn);
        eduEdit = (TextView)hasviews.findViewById(R.id.eduText);
        nameEdit = (EditText)hasviews.findViewById(R.id.nameText);
        emailEdit = (EditText)hasviews.findViewById(R.id.emailText);
        // The two gender buttons get different listener classes: femaleText a
        // MyBasicInfoFillClickListener and maleText a MyBasicInfoSelectClickListener. Each is
        // attached only when its view was found.
        if (femaleText != null)
        {
            femaleText.setOnClickListener(new MyBasicInfoFillClickListener(this));
        }
        if (saveButton != null)
        {
            saveButton.setOnClickListener(new MyBasicInfoSaveClickListener(this));
        }
        if (maleText != null)
        {
            maleText.setOnClickListener(new MyBasicInfoSelectClickListener(this));
        }
        // Called last, so it sees every field assigned above together with the resume read from
        // the extras in init.
        populateFields();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        org.a.a.c.c c1 = org.a.a.c.c.a(viewHelper);
        // Calling init before super.onCreate puts resume, pending and recruitmentId in place
        // before the superclass onCreate runs.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.a.c.c.a(c1);
        setContentView(R.layout.my_basic_info);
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
