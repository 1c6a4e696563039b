/*
 * Lists the topics about one company, leaving out one excluded topic, and offers a button that
 * opens that company's salary page. afterViews passes the filters to the TopicsFragment and calls
 * reload. reload reloads through the parent and also fetches the company's job count to label the
 * button.
 */
package com.evrotia.app.topics;

import android.widget.TextView;

import com.evrotia.app.R;
import com.evrotia.app.common.ReloadableFragmentActivity;
import com.evrotia.app.common.TitleBar;
import com.evrotia.app.job.CompanyActivity_;
import com.evrotia.app.network.AbstractAjaxLoader;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.Urls;
import com.evrotia.app.utils.JsonParser;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.FragmentById;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.topics_activity)
public class CompanyTopicActivity extends ReloadableFragmentActivity {
    @Extra
    String companyId;

    @Extra
    String companyName;

    @Extra
    String excludeTopicId;

    @ViewById
    TextView gotoCompanyButton;

    @FragmentById
    TopicsFragment fragment;

    @ViewById
    TitleBar titlebar;

    /**
     * Built with the activity, but its callbacks write into gotoCompanyButton, so it is only fired
     * from reload after the views are bound; the loading and bad-network states are shown through
     * this activity.
     */
    private AbstractAjaxLoader loader = AbstractAjaxLoader.createCalmLoader(new AjaxLoader.SimpleAjaxCallback() {
        @Override
        public void onAjaxSuccess(JSONObject json) {
            // A missing count shows as 0; a failed request leaves the label unchanged.
            gotoCompanyButton.setText("查看该公司各职位工资（"
                    + JsonParser.optInteger(json, "count", 0) + "）");
        }

        @Override
        public void onAjaxFailure(int statusCode, JSONObject json, String errorMessage) {
        }
    }).loadingView(this).badNetworkView(this);

    @AfterViews
    void afterViews() {
        addFragment(fragment);
        titlebar.setTitle(companyName + "的点评");
        titlebar.setScrollTopListener(this);
        fragment.setCompanyId(companyId);
        // No title filter and no pinned top topic are set here, unlike JobTopicsActivity.
        fragment.setTitleId(null);
        fragment.setExcludeTopicId(excludeTopicId);
        fragment.setTopTopic(null);
        fragment.setEmptyTips("该公司还没有其它点评");
        reload();
    }

    @Override
    public void reload() {
        // The parent reload runs first, then the count request.
        super.reload();
        loader.get(this, Urls.companyJobsCount(companyId));
    }

    @Click
    void gotoCompanyButton() {
        // Opens the company screen in update mode with its topic tab hidden.
        CompanyActivity_.intent(this).companyId(companyId).updateMode(true).showTopicTab(false)
                .companyName(companyName).start();
    }
}
