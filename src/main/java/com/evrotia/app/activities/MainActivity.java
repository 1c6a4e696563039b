/*
 * Hosts the two-tab home screen. onCreate pairs the search and recruitment tab views with the home
 * and recruitment fragments by index, wires the sliding menu, banner and add button, checks for
 * updates and handles any push message in the launch intent. handlePushMessage passes this
 * activity, which implements PushCallback and CommentCallback, to PushHandler.dispatchToCallback.
 * Those callback methods open web pages, recruitments, comments, companies, channels or
 * recommendations, sometimes switching tabs first. onResume reloads the main data when the
 * profile's job function changes, selects the first tab on the first resume and reports the
 * current tab's fragment to StatUtils.
 */
package com.evrotia.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.evrotia.app.activities.base.BaseFragmentActivity;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;
import com.evrotia.app.db.Comment;
import com.evrotia.app.fragments.base.BaseFragment;
import com.evrotia.app.job.ActivityInfo;
import com.evrotia.app.job.JobFunction;
import com.evrotia.app.net.AjaxLoader;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.push.PushCallback;
import com.evrotia.app.push.PushCounterReset;
import com.evrotia.app.push.PushHandler;
import com.evrotia.app.push.PushPayload;
import com.evrotia.app.ui.action.CommentCallback;
import com.evrotia.app.ui.views.HomeFragment;
import com.evrotia.app.ui.views.RecruitmentSummary;
import com.evrotia.app.ui.views.SlidingPanel;
import com.evrotia.app.utils.ExceptionUtil;
import com.evrotia.app.utils.FeedbackHelper;
import com.evrotia.app.utils.StatUtils;
import com.evrotia.app.utils.UpdateChecker;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseFragmentActivity
    implements PushCallback, CommentCallback
{

    SlidingPanel tabMenu;
    /**
     * tabViews and tabFragments share indices (0 search and home, 1 recruitment), so currentTab
     * indexes both arrays.
     */
    View tabViews[];
    BaseFragment tabFragments[];
    HomeFragment homeFragment;
    View ticketTips;
    private JobFunction currentUser;
    /**
     * Stays -1 until the first onResume selects tab 0. onPause depends on onResume having set a
     * valid index first.
     */
    int currentTab;
    /**
     * Holds the deadline for a second back press, not the time of the first press. Starting at the
     * epoch means the first press is never before it and only shows the toast.
     */
    private Date lastBackPressed;

    public MainActivity()
    {
        currentTab = -1;
        lastBackPressed = new Date(0L);
    }

    /**
     * PushCounterReset.resetCounter runs on every call, even when the intent carries no push
     * bundle. Only a present bundle is parsed and dispatched, with this activity passed as both
     * the first and second argument.
     */
    private void handlePushMessage()
    {
        Bundle bundle = getIntent().getBundleExtra("pushMessage");
        PushCounterReset.resetCounter(this);
        if (bundle != null)
        {
            PushHandler.dispatchToCallback(this, this, PushPayload.fromBundle(bundle));
        }
    }

    @Override
    public void openUrl(String url)
    {
        if (!TextUtils.isEmpty(url))
        {
            WebActivity_.createIntent(this).url(url).start();
        }
    }

    @Override
    public void openRecruitment(String recruitmentId)
    {
        // The recruitment list always opens. The detail is started on top of it only for a
        // non-empty id.
        MyRecruitmentListActivity_.newIntentBuilder(this).start();
        if (!TextUtils.isEmpty(recruitmentId))
        {
            startActivity((new Intent(this, RecruitmentDetailActivity.class)).putExtra("recruitmentId", recruitmentId));
        }
    }

    @Override
    public void openReport(String url)
    {
        // Switches to tab 0 through its click listener before the URL check, so the web page, if
        // any, opens over the first tab.
        tabViews[0].performClick();
        if (!TextUtils.isEmpty(url))
        {
            WebActivity_.createIntent(this).url(url).start();
        }
    }

    @Override
    public void openComment(String topicId, JSONObject commentJson)
    {
        // topicId only gates the call; the activity that opens is built from the parsed comment. A
        // comment that parses to null opens nothing.
        if (!TextUtils.isEmpty(topicId) && commentJson != null)
        {
            Comment comment = Comment.fromJson(commentJson);
            if (comment != null)
            {
                TopicDetailActivity_.createIntent(this).setTopic(comment).start();
            }
        }
    }

    public void showTicketTips()
    {
        ticketTips.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFeedback()
    {
        FeedbackHelper.openFeedback(this);
    }

    @Override
    public void openTopic()
    {
        SubscribedTopicsActivity_.createIntent(this).start();
    }

    @Override
    public void openCompany(String id, String name)
    {
        if (!TextUtils.isEmpty(id))
        {
            CompanyActivity_.newIntentBuilder(this).withCompanyId(id).withCompanyName(name).start();
        }
    }

    @Override
    public void openChannelInfo(JSONObject channelJson)
    {
        if (channelJson != null)
        {
            // A parse that returns null opens nothing. A parsed channel travels as the "channel"
            // extra.
            ActivityInfo channel = ActivityInfo.parse(channelJson);
            if (channel != null)
            {
                Intent intent = new Intent(this, TopicsByChannelActivity.class);
                intent.putExtra("channel", channel);
                startActivity(intent);
            }
        }
    }

    @Override
    public void openRecommendation(JSONObject json)
    {
        // Tab 1 is clicked even when json is null, so the recruitment tab is shown regardless of
        // the payload.
        tabViews[1].performClick();
        if (json != null)
        {
            RecruitmentSummary summary = null;
            try
            {
                summary = RecruitmentSummary.fromJson(json);
            }
            catch (JSONException jsonexception)
            {
                // A malformed payload is logged and swallowed, leaving summary null so nothing is
                // started.
                ExceptionUtil.printException(jsonexception);
            }
            if (summary != null)
            {
                RecommendRecruitmentActivity_.intentFor(this).setArticleId(summary.id).start();
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // Any nonzero panel state consumes the press. State 1 hides the panel; other nonzero
        // states do nothing.
        if (tabMenu.getState() != 0)
        {
            if (tabMenu.getState() == 1)
            {
                tabMenu.hide();
            }
        } else
        {
            // Worked example: a press at t=10,000 ms with an expired deadline sets the deadline to
            // 12,000 and toasts. A press at 11,500 is before it and exits. A press at 12,500
            // instead resets the deadline to 14,500 and toasts again.
            Date now = new Date();
            if (now.before(lastBackPressed))
            {
                BaoApplication.getInstance().clearStarted();
                finish();
                // The process is ended outright after clearStarted and finish, rather than only
                // this activity being finished.
                System.exit(0);
            } else
            {
                // A second press within two seconds exits the app
                lastBackPressed = new Date(now.getTime() + 2000L);
                Toast.makeText(this, "\u518d\u6309\u4e00\u6b21\u9000\u51fa\u66dd\u5de5\u8d44\u5ba2\u6237\u7aef", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        tabViews = new View[] {
            findViewById(R.id.tabSearch), findViewById(R.id.tabRecruitment)
        };
        // One listener instance is shared by both tab views.
        TabClickListener tabClickListener = new TabClickListener(this);
        View aview[] = tabViews;
        int j = aview.length;
        for (int i = 0; i < j; i++)
        {
            View view = aview[i];
            view.setOnClickListener(tabClickListener);
        }

        tabViews[0].setTag(StatUtils.homeTabClick);
        tabViews[1].setTag(StatUtils.recruitmentTabClick);
        homeFragment = (HomeFragment)getSupportFragmentManager().findFragmentById(R.id.homeFragment);
        BaseFragment recruitmentFragment = (BaseFragment)getSupportFragmentManager().findFragmentById(R.id.recruitmentFragment);
        // Listed in the same order as tabViews, so a tab view and its fragment share an index.
        tabFragments = new BaseFragment[] {
            homeFragment, recruitmentFragment
        };
        ticketTips = findViewById(R.id.ticketTips);
        ticketTips.setOnClickListener(new HideBannerClickListener(this));
        tabMenu = (SlidingPanel)findViewById(R.id.mainTabMenu);
        tabMenu.setHandler(new MainMenuClickListener(this));
        findViewById(R.id.addButton).setOnClickListener(new RefreshClickListener(this));
        UpdateChecker.checkUpdate(this);
        // Runs last, after tabViews, the fragments and the menu are set, because callbacks such as
        // openReport and openRecommendation index tabViews.
        handlePushMessage();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // setIntent comes first, so handlePushMessage and the getIntent call below read this new
        // intent instead of the launch one.
        setIntent(intent);
        handlePushMessage();
        if (intent.getBooleanExtra("reload", false))
        {
            reload();
        }
        // The extra must hold the literal string "startRecruitmentTab". The tab is then marked
        // selected, and a fresh TabClickListener is run on it directly rather than through
        // performClick.
        if ("startRecruitmentTab".equals(getIntent().getStringExtra("startRecruitmentTab")))
        {
            tabViews[1].setSelected(true);
            (new TabClickListener(this)).onClick(tabViews[1]);
        }
    }

    @Override
    protected void onPause()
    {
        // Reports the page end for the current tab's fragment class. currentTab is at least 0
        // here, because onResume has already run.
        StatUtils.pageEnd(this, tabFragments[currentTab].getClass().getName());
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        tabMenu.hideAnimated(false);
        JobFunction jobfunction = BaoApplication.getComponent().profile.function;
        // Null-safe change test. It reloads when the stored function goes from null to non-null,
        // or when a stored function does not equal the profile's, including a profile value of
        // null. Null to null does nothing.
        if (currentUser == null ? jobfunction != null : !currentUser.equals(jobfunction))
        {
            currentUser = jobfunction;
            reload();
        }
        super.onResume();
        // First resume only: marks tab 0 selected and loads the main data before page tracking
        // starts.
        if (currentTab == -1)
        {
            tabViews[0].setSelected(true);
            currentTab = 0;
            reload();
        }
        StatUtils.pageStart(this, tabFragments[currentTab].getClass().getName());
    }

    @Override
    public void reload()
    {
        // Fetches ApiUrls.mainUrl() with homeFragment passed in two argument positions, and hands
        // the response to a MainDataCallback bound to this activity.
        AjaxLoader.get(this, homeFragment, homeFragment, ApiUrls.mainUrl(), new MainDataCallback(this));
    }
}
