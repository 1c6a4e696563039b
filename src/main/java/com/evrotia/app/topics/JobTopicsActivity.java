/*
 * Lists the topics for one job title at a company, with an optional topic pinned at the top, under
 * a title naming the company. afterViews registers the fragment and passes it the company, title
 * and top topic filters. It then reloads the fragment directly rather than calling the activity's
 * reload.
 */
package com.evrotia.app.topics;

import com.evrotia.app.R;
import com.evrotia.app.common.ReloadableFragmentActivity;
import com.evrotia.app.common.SharedBadNetworkHolder;
import com.evrotia.app.common.SharedLoadingViews;
import com.evrotia.app.common.TitleBar;
import com.evrotia.app.db.Topic;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.FragmentById;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.topics_activity)
public class JobTopicsActivity extends ReloadableFragmentActivity implements SharedBadNetworkHolder,
        SharedLoadingViews {
    @Extra
    String companyId;

    @Extra
    String companyName;

    @Extra
    String titleId;

    @Extra
    Topic topTopic;

    @FragmentById
    TopicsFragment fragment;

    @ViewById
    TitleBar titlebar;

    @AfterViews
    void afterViews() {
        titlebar.setTitle(companyName + "的点评");
        addFragment(fragment);
        titlebar.setScrollTopListener(this);
        fragment.setCompanyId(companyId);
        fragment.setTitleId(titleId);
        fragment.setTopTopic(topTopic);
        fragment.reload();
    }
}
