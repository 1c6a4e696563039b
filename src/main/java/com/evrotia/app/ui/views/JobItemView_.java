/*
 * Builds JobItemView3 rows from the search_hot_item layout; JobListAdapter creates them through
 * build with null attributes. build calls onFinishInflate immediately, so the layout is inflated
 * before the first bind. The injected flag stops any later onFinishInflate from inflating it
 * twice, while super is still called each time.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

public final class JobItemView_ extends JobItemView3 implements org.a.a.c.a_2, org.a.a.c.b_2 {
    private boolean injected = false;
    private final org.a.a.c.c annotationHelper = new org.a.a.c.c();

    public static JobItemView3 build(Context context, AttributeSet attrs) {
        JobItemView_ instance = new JobItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public JobItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnnotations();
    }

    private void initAnnotations() {
        org.a.a.c.c previousNotifier = org.a.a.c.c.a(this.annotationHelper);
        org.a.a.c.c.a(this);
        org.a.a.c.c.a(previousNotifier);
    }

    @Override
    public void a(org.a.a.c.a_2 hasViews) {
        // Fills the salary and text fields that bind reads; if the layout lacked either id,
        // findViewById would give null and bind would fail.
        this.salary = (TextView) hasViews.findViewById(R.id.salary);
        this.text = (TextView) hasViews.findViewById(R.id.text);
    }

    @Override
    public void onFinishInflate() {
        if (!this.injected) {
            this.injected = true;
            inflate(getContext(), R.layout.search_hot_item, this);
            this.annotationHelper.b(this);
        }
        super.onFinishInflate();
    }
}
