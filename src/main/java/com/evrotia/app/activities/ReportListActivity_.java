/*
 * Builds the report list screen on top of ReportTabActivity. onCreate runs setup and the parent's
 * onCreate between two static calls on org.a.a.c.c, then inflates activity_report_list. Each
 * setContentView overload first lets the parent set the content and then hands the activity to the
 * notifier field. a(...) fills the parent's view fields from the given source and then calls
 * setupView.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.views.LinkBannerView;

public final class ReportListActivity_ extends ReportTabActivity
    implements org.a.a.c.a_2, org.a.a.c.b_2 {

    private final org.a.a.c.c notifier = new org.a.a.c.c();

    public static ReportListIntentBuilder createIntentBuilder(Context context) {
        return new ReportListIntentBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        org.a.a.c.c.a(this);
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
        // The value returned here goes back to the same static method once super.onCreate has
        // returned, so both init_ and the parent's onCreate run between the two calls.
        org.a.a.c.c previousNotifier = org.a.a.c.c.a(notifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.a.c.c.a(previousNotifier);
        setContentView(R.layout.activity_report_list);
    }

    @Override
    public void a(org.a.a.c.a_2 sourceView) {
        sectionView = sourceView.findViewById(R.id.vMoreReportLabel);
        emptyView = sourceView.findViewById(R.id.pageContent);
        // The casts throw ClassCastException if the view under that id in the layout is of another
        // type.
        listContainer = ((LinearLayout)(sourceView.findViewById(R.id.listView)));
        tabItemView = ((LinkBannerView) sourceView.findViewById(R.id.vRecommend));
        setupView();
    }

}
