/*
 * Header for a recruitment list that inflates its own layout, showing a text line and a mode
 * button. The constructor wires the button to SalaryModeClickListener and creates two callbacks
 * around this view. It then immediately triggers the first callback with the function and salary
 * from the application's stored profile. setListMode stores the current LayoutMode and labels the
 * button with it. setOnListModeChangedListener only stores the listener; nothing in this class
 * invokes it.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;
import com.evrotia.app.job.FunctionSalary;
import com.evrotia.app.job.JobFunction;
import com.evrotia.app.ui.action.LayoutMode;
import com.evrotia.app.utils.EventListener;

public class RecruitmentListHeaderView extends FrameLayout {
    private TextView textView;
    LayoutMode listMode;
    SalaryModeListener listModeListener;
    /**
     * Each callback receives this view so it can update it when its event fires; only firstLoader
     * is triggered here.
     */
    protected final EventListener firstLoader;
    protected final EventListener secondLoader;
    TextView button;

    public RecruitmentListHeaderView(Context context) {
        this(context, null);
    }

    public RecruitmentListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.recruitment_list_header, this);
        textView = (TextView) findViewById(R.id.text);
        button = (TextView) findViewById(R.id.button);
        button.setOnClickListener(new SalaryModeClickListener(this));
        firstLoader = new SalaryCountCallback(this);
        secondLoader = new SalaryModeCallback(this);
        JobFunction function = BaoApplication.getComponent().profile.function;
        int salary = BaoApplication.getComponent().profile.salary;
        // The first load starts from the constructor using the stored profile, so BaoApplication's
        // component and profile must exist before this header is built.
        firstLoader.onEvent(new FunctionSalary(function, salary));
    }

    /**
     * Null until setListMode has been called.
     */
    public LayoutMode getMode() {
        return listMode;
    }

    public TextView getTextView() {
        return textView;
    }

    public void hideButton() {
        button.setVisibility(View.GONE);
    }

    public void setListMode(LayoutMode listMode) {
        this.listMode = listMode;
        // The button label comes from the mode's toString, so passing null throws here.
        button.setText(this.listMode.toString());
    }

    public void setOnListModeChangedListener(SalaryModeListener listener) {
        listModeListener = listener;
    }
}
