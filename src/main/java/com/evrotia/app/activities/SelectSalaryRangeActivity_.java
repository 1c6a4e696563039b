/*
 * Drives the salary range picker on SalaryRangeActivity. The starting bounds come from the
 * "greaterThan" and "lessThan" extras. After select_salary_range is set, a(...) binds the two seek
 * bars and labels and attaches three click listeners before calling initViews.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

public final class SelectSalaryRangeActivity_ extends SalaryRangeActivity
    implements org.a.a.c.a_2, org.a.a.c.b_2 {

    private final org.a.a.c.c notifier = new org.a.a.c.c();

    public static SalaryRangeActivityBuilder createIntentBuilder(Context context) {
        return new SalaryRangeActivityBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        org.a.a.c.c.a(this);
        loadExtras_();
    }

    /**
     * "lessThan" fills maxSalary and "greaterThan" fills minSalary. An intent with greaterThan
     * 3000 and lessThan 8000 therefore starts with minSalary 3000 and maxSalary 8000, and a
     * missing key keeps the field's existing value.
     */
    private void loadExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("lessThan")) {
                maxSalary = extras_.getInt("lessThan");
            }
            if (extras_.containsKey("greaterThan")) {
                minSalary = extras_.getInt("greaterThan");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.b(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.b(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.b(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.a.a.c.c previousNotifier = org.a.a.c.c.a(notifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.a.c.c.a(previousNotifier);
        setContentView(R.layout.select_salary_range);
    }

    @Override
    public void a(org.a.a.c.a_2 sourceView) {
        minSeekBar = ((SeekBar) sourceView.findViewById(R.id.minSeek));
        maxSeekBar = ((SeekBar) sourceView.findViewById(R.id.maxSeek));
        minLabel = ((TextView) sourceView.findViewById(R.id.minText));
        // The view with id submitButton is kept in the field container, and that field is what
        // receives ConfirmClickListener below.
        container = sourceView.findViewById(R.id.submitButton);
        maxLabel = ((TextView) sourceView.findViewById(R.id.maxText));
        // The unspecified and discuss buttons are looked up only to attach listeners and are not
        // stored. Any button absent from the layout gives null and gets no listener.
        View view_unspecifiedButton = sourceView.findViewById(R.id.unspecifiedButton);
        if (view_unspecifiedButton!= null) {
            view_unspecifiedButton.setOnClickListener(new UnspecifiedClickListener(this));
        }
        View view_discussPersonallyButton = sourceView.findViewById(R.id.discussPersonallyButton);
        if (view_discussPersonallyButton!= null) {
            view_discussPersonallyButton.setOnClickListener(new DiscussClickListener(this));
        }
        if (container!= null) {
            container.setOnClickListener(new ConfirmClickListener(this));
        }
        // initViews runs after every field is assigned and every listener is attached.
        initViews();
    }

}
