/*
 * Runs the city picker on SelectCityActivity2. It reads the "fr" and "currentCity" extras into the
 * parent's fr and currentCity fields before the parent's onCreate, and again on setIntent. With
 * search_select_city set as content, a(...) binds the list, the floating letter hint, the side bar
 * and the title bar, then calls initViews.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.views.TitleBarView;
import com.evrotia.app.ui.views.sortlistview.SideBar;

public final class SearchSelectCityActivity_ extends SelectCityActivity2
    implements org.a.a.c.a_2, org.a.a.c.b_2 {

    private final org.a.a.c.c notifier = new org.a.a.c.c();

    public static SelectCityActivityBuilder createIntentBuilder(Context context) {
        return new SelectCityActivityBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        org.a.a.c.c.a(this);
        loadExtras_();
    }

    /**
     * "fr" is read as an int and "currentCity" as a CharSequence. An absent key, or a null extras
     * bundle, leaves the fields as they were.
     */
    private void loadExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("fr")) {
                fr = extras_.getInt("fr");
            }
            if (extras_.containsKey("currentCity")) {
                currentCity = extras_.getCharSequence("currentCity");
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
        // init_ and the parent's onCreate run between this call and the one that passes
        // previousNotifier back, and the layout is set only after that second call.
        org.a.a.c.c previousNotifier = org.a.a.c.c.a(notifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.a.c.c.a(previousNotifier);
        setContentView(R.layout.search_select_city);
    }

    @Override
    public void a(org.a.a.c.a_2 sourceView) {
        listView = ((ListView) sourceView.findViewById(R.id.listView));
        letterHint = ((TextView) sourceView.findViewById(R.id.floatTips));
        sideBar = ((SideBar) sourceView.findViewById(R.id.sideBar));
        titleBar = ((TitleBarView) sourceView.findViewById(R.id.titleBar));
        initViews();
    }

}
