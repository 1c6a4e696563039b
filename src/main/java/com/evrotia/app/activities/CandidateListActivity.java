/*
 * Hosts an applied-job list fragment under a title bar; setupList links the title bar's
 * scroll-to-top action to that fragment and then starts its first load.
 */
package com.evrotia.app.activities;

import com.evrotia.app.activities.base.BaseFragmentActivity;
import com.evrotia.app.fragments.AppliedJobListFragment;
import com.evrotia.app.ui.views.AnimatedVisibilityLayout;
import com.evrotia.app.ui.views.ReloadFrameLayout;
import com.evrotia.app.ui.views.TitleBarView;

public class CandidateListActivity extends BaseFragmentActivity {

    TitleBarView titleBar;

    AnimatedVisibilityLayout headerView;

    ReloadFrameLayout footerView;

    AppliedJobListFragment candidateFragment;

    void setupList() {
        titleBar.setScrollTopListener(candidateFragment);
        candidateFragment.reload();
    }

}
