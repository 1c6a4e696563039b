/*
 * Wires up a job application form. After inflating the submit_form layout, it binds the company,
 * job and salary inputs, their loading views, the experience spinner and related icons to
 * inherited fields. Each of the three text inputs gets a watcher that calls the matching hint
 * reset after every edit. The two hint colours are read while the constructor runs, before any
 * views exist. initViews is called only after every field is bound and every watcher attached.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.components.SuggestEditText;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SubmitForm_ extends JobApplyFormView
    implements HasViews, OnViewChangedListener {

    private boolean initialized = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public SubmitForm_(Context context) {
        super(context);
        init_();
    }

    public SubmitForm_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SubmitForm_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    private void init_() {
        // Makes this view's notifier current so the registration lands on it, then restores the
        // previous notifier. The colours are loaded in between.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getContext().getResources();
        // hintColor comes from editor_bad_hint and hintColorAlt from gray, both as resolved colour
        // ints.
        hintColor = resources_.getColor(R.color.editor_bad_hint);
        hintColorAlt = resources_.getColor(R.color.gray);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        nextIcon = ((ImageView) hasViews.findViewById(R.id.exprIcon));
        exprSpinner = ((ExprSpinner) hasViews.findViewById(R.id.exprSpinner));
        hintView = ((TextView) hasViews.findViewById(R.id.salarySymbol));
        salaryInput = ((EditText) hasViews.findViewById(R.id.salaryText));
        jobStateView = (hasViews.findViewById(R.id.jobLoadingIcon));
        nextIconContainer = (hasViews.findViewById(R.id.salaryBox));
        companyInput = ((SuggestEditText) hasViews.findViewById(R.id.companyText));
        jobInput = ((SuggestEditText) hasViews.findViewById(R.id.jobText));
        companyStateView =
                (hasViews.findViewById(R.id.companyLoadingIcon));
        {
            // The company field is looked up a second time as a plain TextView, only to attach the
            // watcher. If the id is missing, no watcher is attached.
            TextView textView = ((TextView) hasViews.findViewById(R.id.companyText));
            if (textView != null) {
                textView.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Runs after every edit, including text set from code, so the company hint
                        // is reset on each change.
                        resetCompanyHint();
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                }
                );
            }
        }
        {
            TextView textView = ((TextView) hasViews.findViewById(R.id.jobText));
            if (textView != null) {
                textView.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void afterTextChanged(Editable s) {
                        resetJobHint();
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                }
                );
            }
        }
        {
            TextView textView = ((TextView) hasViews.findViewById(R.id.salaryText));
            if (textView != null) {
                textView.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void afterTextChanged(Editable s) {
                        resetSalaryHint();
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                }
                );
            }
        }
        initViews();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            // The layout is inflated once. The notifier then calls onViewChanged to bind the
            // children before the parent's onFinishInflate runs.
            inflate(getContext(), R.layout.submit_form, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
