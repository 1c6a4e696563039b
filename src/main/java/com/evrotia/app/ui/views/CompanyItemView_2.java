/*
 * Builds CompanyItemView3 rows from the company_item layout and wires their two TextViews. build
 * calls onFinishInflate right after construction, so a row created in code inflates its content
 * straight away. The injected flag keeps a later onFinishInflate from inflating the layout again,
 * while super.onFinishInflate still runs on every call.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

public final class CompanyItemView_2 extends CompanyItemView3 implements org.a.a.c.a_2, org.a.a.c.b_2 {
    private boolean injected = false;
    private final org.a.a.c.c annotationHelper = new org.a.a.c.c();

    public static CompanyItemView3 build(Context context) {
        CompanyItemView_2 instance = new CompanyItemView_2(context);
        instance.onFinishInflate();
        return instance;
    }

    public CompanyItemView_2(Context context) {
        super(context);
        initAnnotations();
    }

    private void initAnnotations() {
        org.a.a.c.c previousNotifier = org.a.a.c.c.a(this.annotationHelper);
        org.a.a.c.c.a(this);
        org.a.a.c.c.a(previousNotifier);
    }

    @Override
    public void a(org.a.a.c.a_2 hasViews) {
        // Looks up both children by id and stores them in the fields that bind reads.
        this.name = (TextView) hasViews.findViewById(R.id.name);
        this.jobCount = (TextView) hasViews.findViewById(R.id.jobCount);
    }

    @Override
    public void onFinishInflate() {
        if (!this.injected) {
            this.injected = true;
            inflate(getContext(), R.layout.company_item, this);
            this.annotationHelper.b(this);
        }
        super.onFinishInflate();
    }
}
