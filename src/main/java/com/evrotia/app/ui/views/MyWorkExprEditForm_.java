/*
 * Work-experience form built on ResumeEntryView. The first onFinishInflate inflates
 * work_expr_form, and onViewChanged binds five text fields, attaches a separate TextWatcher to
 * each, and calls init. The watchers are added before init, so any setText that init performs
 * already triggers them.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyWorkExprEditForm_
    extends ResumeEntryView
    implements HasViews, OnViewChangedListener
{

    private boolean viewInflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public MyWorkExprEditForm_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        injectViews();
    }

    public MyWorkExprEditForm_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectViews();
    }

    public MyWorkExprEditForm_(Context context) {
        super(context);
        injectViews();
    }

    private void injectViews() {
        // Registration goes only to this form's notifier, and the previous notifier is restored
        // right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        titleName = (TextView) view.findViewById(R.id.titleNameText);
        endDateText = (TextView) view.findViewById(R.id.endDateText);
        responsibilityText = (TextView) view.findViewById(R.id.responsibilityText);
        companyName = (TextView) view.findViewById(R.id.companyNameText);
        startDateText = (TextView) view.findViewById(R.id.startDateText);
        // Each id is looked up a second time for its watcher; a field missing from the layout
        // leaves both the field and its watcher unset.
        TextView textView = (TextView) view.findViewById(R.id.startDateText);
        if (textView != null) {
            // addTextChangedListener adds rather than replaces, so a second run of onViewChanged
            // would stack another watcher on each field; the viewInflated guard keeps the shown
            // notify to one per instance.
            textView.addTextChangedListener(new StartDateTextWatcher(this));
        }
        textView = (TextView) view.findViewById(R.id.companyNameText);
        if (textView != null) {
            textView.addTextChangedListener(new CompanyNameTextWatcher(this));
        }
        textView = (TextView) view.findViewById(R.id.endDateText);
        if (textView != null) {
            textView.addTextChangedListener(new EndDateTextWatcher(this));
        }
        textView = (TextView) view.findViewById(R.id.titleNameText);
        if (textView != null) {
            textView.addTextChangedListener(new TitleNameTextWatcher(this));
        }
        textView = (TextView) view.findViewById(R.id.responsibilityText);
        if (textView != null) {
            textView.addTextChangedListener(new ResponsibilityTextWatcher(this));
        }
        // init runs last, after all fields and watchers are in place.
        init();
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating the form twice.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.work_expr_form, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
