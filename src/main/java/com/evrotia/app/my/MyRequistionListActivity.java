/*
 * Hosts the RequistionListFragment declared in the layout. afterViews routes the title bar's
 * scroll-top action to this activity, registers the fragment with the reloadable base class, and
 * starts the fragment's first load.
 */
package com.evrotia.app.my;

import com.evrotia.app.R;
import com.evrotia.app.common.BadNetworkView;
import com.evrotia.app.common.LoadingView;
import com.evrotia.app.common.ReloadableFragmentActivity;
import com.evrotia.app.common.TitleBar;
import com.evrotia.app.recruitment.RequistionListFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.FragmentById;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_my_requistion_list)
public class MyRequistionListActivity extends ReloadableFragmentActivity {

    @ViewById
    BadNetworkView badNetwork;
    @ViewById
    LoadingView loadingProgressbar;
    @ViewById
    TitleBar titlebar;
    @FragmentById
    RequistionListFragment listFragment;

    @AfterViews
    void afterViews() {
        titlebar.setScrollTopListener(this);
        addFragment(listFragment);
        // The first load is started on the fragment directly, not through the activity's reload.
        listFragment.reload();
    }
}
