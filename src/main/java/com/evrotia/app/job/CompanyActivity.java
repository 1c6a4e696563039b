/*
 * Company page with two tabs, a job list and the company's reviews, each a list fragment keyed by
 * companyId. afterViews builds both fragments and registers them with the TabPager in order. Each
 * fragment's load callback reveals the pager and puts its count in the tab title. It also wires
 * the title bar's share, subscribe and scroll-to-top actions. The subscribe button appears once
 * the job list has loaded, and it shows whether the company is already saved. getCurrentFragment
 * follows the pager's selected page. Activity results go to the share agent holder.
 */
package com.evrotia.app.job;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.common.ListFragment;
import com.evrotia.app.common.ReloadableFragmentActivity;
import com.evrotia.app.common.SharedBadNetworkHolder;
import com.evrotia.app.common.SharedLoadingViews;
import com.evrotia.app.common.TabPager;
import com.evrotia.app.common.TitleBar;
import com.evrotia.app.common.generic.ViewHolder;
import com.evrotia.app.dialogs.ShareDialog;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.Urls;
import com.evrotia.app.prefs.SharePref_;
import com.evrotia.app.share.ShareManager;
import com.evrotia.app.topics.TopicsFragment;
import com.evrotia.app.topics.TopicsFragment_;
import com.evrotia.app.utils.BitmapHelper;
import com.evrotia.app.utils.JsonParser;
import com.evrotia.app.utils.ScrollTop;

import org.json.JSONObject;

/**
 * 公司相关的Tab Activity.
 * 这里有两个tab：第一个是职位列表；第二个是该公司的点评
 */
public class CompanyActivity extends ReloadableFragmentActivity implements SharedBadNetworkHolder, SharedLoadingViews {
    TabPager tabPager;
    TitleBar titlebar;
    private ImageView subscribeButton;

    String companyId;
    String companyName;

    private JobFragment jobFragment;
    private TopicsFragment topicsFragment;
    /**
     * Passed through to the job fragment.
     */
    boolean updateMode = false;
    /**
     * When true, the page opens on the reviews tab instead of the job list.
     */
    boolean showTopicTab = false;
    SharePref_ sharePref;

    /**
     * One holder is shared by every ShareDialog opened here, so onActivityResult can hand results
     * back to the share agents.
     */
    private ShareDialog.AgentHolder agentHolder = new ShareDialog.AgentHolder();

    void afterViews() {

        jobFragment = new JobFragment();
        // companyId serves as the job fragment's search keyword.
        jobFragment.setKeyword(companyId);
        jobFragment.setCompanyName(companyName);
        jobFragment.setUpdateMode(updateMode);
        // This callback uses subscribeButton, which is assigned further down in afterViews.
        jobFragment.setLoadingStateListener(new ListFragment.LoadingStateListener() {
            @Override
            public void onSuccess(int page) {
                tabPager.setVisibility(View.VISIBLE);
                subscribeButton.setVisibility(View.VISIBLE);
                // Only switches to the active star; a company that is not saved keeps the button's
                // default image.
                if (jobFragment.getSubscribed()) {
                    subscribeButton.setImageDrawable(getResources().getDrawable(R.drawable.app_common_button_star_active));
                }

                int count = jobFragment.getTotalCount();
                // With 12 jobs the first tab reads "职位(12)", with the count in smaller text.
                tabPager.setFirstTab(Html.fromHtml("职位<small>(" + count + ")</small>"));

                // Sharing is offered only when the company has at least one job. The call passes
                // whether the company-home tip has been shown.
                if (count > 0) {
                    titlebar.showShareButton(ViewHolder.from(CompanyActivity.this), sharePref.hasShownTipsInCompanyHome());
                }
            }
        });
        topicsFragment = TopicsFragment_.builder().build();
        topicsFragment.setCompanyId(companyId);
        topicsFragment.setTitleId(null);
        topicsFragment.showNewTopicButton();
        topicsFragment.setLoadingStateListener(new ListFragment.LoadingStateListener() {
            @Override
            public void onSuccess(int page) {
                tabPager.setVisibility(View.VISIBLE);
                // The review count comes from the reviews adapter's total, not from the loaded
                // page.
                tabPager.setSecondTab(Html.fromHtml("点评<small>(" + topicsFragment.getAdapter().getTotalCount() + ")</small>"));
            }
        });
        // The job fragment is added first, so it is page 0; this order matches getCurrentFragment
        // and tab1.
        addFragment(jobFragment);
        addFragment(topicsFragment);
        tabPager.config(getSupportFragmentManager(), getFragments());
        // Plain titles until the first successful load replaces them with counted ones.
        tabPager.setFirstTab("职位");
        tabPager.setSecondTab("点评");

        titlebar.setTitle(companyName);
        titlebar.setShareListener(new View.OnClickListener() {
			public void onClick(View v) {
                // Scrollbars are turned off only for the screenshot so they do not show in the
                // shared image, then turned back on.
                jobFragment.getListView().setVerticalScrollBarEnabled(false);
                topicsFragment.getListView().setVerticalScrollBarEnabled(false);
                
                Bitmap bitmap = BitmapHelper.capture(CompanyActivity.this);

                jobFragment.getListView().setVerticalScrollBarEnabled(true);
                topicsFragment.getListView().setVerticalScrollBarEnabled(true);

                new ShareDialog(CompanyActivity.this, agentHolder).setBitmap(bitmap).setFromPage("company").setPolice(new ShareManager.Company(companyName, companyId)).show();
					
            }
        });
        // The title bar's secondary button is reused as the save-company toggle and stays hidden
        // until the job list first loads.
        subscribeButton = titlebar.getSecondaryButton();
        subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = Urls.companySubscribe(companyId);
                // Each tap posts an empty body, and the server's "subscribed" flag decides the
                // star and toast. A missing flag counts as false and shows the unsaved state. A
                // failure changes nothing, so the button keeps its current image.
                AjaxLoader.post(CompanyActivity.this, CompanyActivity.this, url, new AjaxLoader.AjaxBody(), new AjaxLoader.Callback() {
                    @Override
                    public void beforeAjax() {
                    }

                    @Override
                    public void onAjaxSuccess(JSONObject json) {
                        boolean subscribed = JsonParser.optBoolean(json, "subscribed", false);
                        if (subscribed) {
                            subscribeButton.setImageResource(R.drawable.app_common_button_star_active);
                            showToast("收藏公司成功");
                        } else {
                            subscribeButton.setImageResource(R.drawable.app_common_button_star_normal);
                            showToast("取消收藏成功");
                        }
                    }

                    @Override
                    public void onAjaxFailure(int status, JSONObject json, String message) {
                    }

                    @Override
                    public void afterAjax(AjaxLoader.AjaxTask task) {
                    }
                });
            }
        });
        tabPager.setTabClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a tab scrolls that tab's list back to the top.
                switch (view.getId()) {
                    case R.id.tab1:
                        ScrollTop.scrollTop(jobFragment.getListView());
                        break;
                    case R.id.tab2:
                        ScrollTop.scrollTop(topicsFragment.getListView());
                        break;
                }
            }
        });
        // The share button stays hidden until the job list reports a count above zero.
        titlebar.hideShareButton();
        titlebar.setScrollTopListener(this);

        // Selecting the reviews page after setup makes sure both fragments are already registered
        // with the pager.
        if (showTopicTab) {
            tabPager.selectSecondPage();
        }
    }

    @Override
    public ListFragment getCurrentFragment() {
        // Page 0 is the job list; any other selection maps to the reviews fragment.
        return tabPager.getSelected() == 0 ? jobFragment : topicsFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so a share agent started from ShareDialog receives its result.
        agentHolder.onActivityResult(requestCode, resultCode, data);
    }
}
