/*
 * Shows the user's favourite companies and jobs as two fragments in a tab pager. afterViews builds
 * both fragments, registers them with the reloadable base activity, gives the fragment list and
 * tab labels to the pager, and then calls reload. Tab clicks and the title bar's scroll-top action
 * scroll lists back to the top.
 */
package com.evrotia.app.my;

import android.view.View;

import com.evrotia.app.R;
import com.evrotia.app.common.BadNetworkView;
import com.evrotia.app.common.LoadingView;
import com.evrotia.app.common.ReloadableFragmentActivity;
import com.evrotia.app.common.TabPager;
import com.evrotia.app.common.TitleBar;
import com.evrotia.app.utils.ScrollTop;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_my_fav_jobs)
public class MyFavJobsActivity extends ReloadableFragmentActivity {

    private FavJobsFragment jobsFragment;
    private FavCompaniesFragment companiesFragment;

    @ViewById
    TitleBar titlebar;
    @ViewById
    BadNetworkView badNetwork;
    @ViewById
    LoadingView loadingProgressbar;
    @ViewById
    TabPager tabPager;

    @AfterViews
    void afterViews() {

        jobsFragment = FavJobsFragment_.builder().build();
        companiesFragment = FavCompaniesFragment_.builder().build();
        // Both fragments are registered before tabPager.config reads getFragments and before
        // reload runs.
        addFragment(companiesFragment);
        addFragment(jobsFragment);

        tabPager.config(getSupportFragmentManager(), getFragments());
        tabPager.setFirstTab("公司");
        tabPager.setSecondTab("职位");
        tabPager.setTabClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.first:
                        ScrollTop.scrollTop(jobsFragment.getListView());
                        break;
                    case R.id.second:
                        ScrollTop.scrollTop(companiesFragment.getListView());
                        break;
                }
            }
        });

        // The title bar's scroll-top action is handled by this activity, and the share button is
        // hidden.
        titlebar.hideShareButton();
        titlebar.setScrollTopListener(this);

        reload();
    }
}
