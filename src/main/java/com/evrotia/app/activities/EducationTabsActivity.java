/*
 * Builds a two-tab list screen: setupTabs creates a job list and a company list fragment, hands
 * them to the tab switcher, labels both tabs and installs TabClickListener2. That listener reads
 * companyView and positionFragment to scroll a list back to the top.
 */
package com.evrotia.app.activities;

import com.evrotia.app.activities.base.BaseFragmentActivity;
import com.evrotia.app.fragments.CompanyListFragment;
import com.evrotia.app.fragments.CompanyListFragmentWrapper;
import com.evrotia.app.ui.views.AnimatedVisibilityLayout;
import com.evrotia.app.ui.views.JobListFragment;
import com.evrotia.app.ui.views.JobListScreen;
import com.evrotia.app.ui.views.ReloadFrameLayout;
import com.evrotia.app.ui.views.TitleBarView;
import com.evrotia.app.ui.views.TopicTabView;

import java.util.ArrayList;

public class EducationTabsActivity extends BaseFragmentActivity {

    TitleBarView titleBar;

    TopicTabView tabSwitcher;

    AnimatedVisibilityLayout headerView;
    ReloadFrameLayout footerView;
    JobListFragment companyView;
    CompanyListFragment positionFragment;

    void setupTabs() {
        // Both fragments are created here, so the fields stay null until setupTabs has run, and
        // TabClickListener2 relies on that.
        companyView = JobListScreen.create().build();
        positionFragment = CompanyListFragmentWrapper.builder().build();
        // positionFragment is added before companyView, and setup receives them in this list
        // order.
        ArrayList fragments = new ArrayList();
        fragments.add(positionFragment);
        fragments.add(companyView);
        tabSwitcher.setup(getSupportFragmentManager(), fragments);
        tabSwitcher.setFirstTab("公司");
        tabSwitcher.setSecondTab("职位");
        tabSwitcher.setTabClickListener(new TabClickListener2(this));
        titleBar.hideShare();
    }
}
