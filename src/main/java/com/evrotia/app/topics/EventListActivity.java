/*
 * Hosts an EventListFragment under a title bar, registering the fragment with the parent activity
 * and activating it once the views are bound.
 */
package com.evrotia.app.topics;

import com.evrotia.app.R;
import com.evrotia.app.common.ReloadableFragmentActivity;
import com.evrotia.app.common.TitleBar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.FragmentById;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.home_activity)
public class EventListActivity extends ReloadableFragmentActivity {

    @FragmentById EventListFragment fragment;
    @ViewById TitleBar titlebar;

    @AfterViews
    void afterViews() {
        addFragment(fragment);
        // Scroll-to-top taps on the title bar are sent to this activity.
        titlebar.setScrollTopListener(this);
        fragment.setActive();
    }

}
