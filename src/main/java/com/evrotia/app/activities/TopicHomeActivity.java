/*
 * Home screen for topics in the user's job domain. onCreate reads the domain id from the
 * application-wide profile, builds a pager whose adapter gets a TopicListFragment with
 * commentsFirst set, and links the pager to a tab strip. getUrlForPage builds per-page URLs for
 * that domain. onResume reads level and likeCount from the profile each time the screen comes
 * back, so the level label follows changes made elsewhere.
 */
package com.evrotia.app.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.evrotia.app.activities.base.BaseFragmentActivity;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;
import com.evrotia.app.fragments.TopicListFragment;
import com.evrotia.app.job.UserState;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.ui.components.ViewPager;
import com.evrotia.app.utils.IndexedStringSource;

public class TopicHomeActivity extends BaseFragmentActivity implements IndexedStringSource {

    private TextView levelText;
    private String domainId;
    
    FragmentPagerAdapter pagerAdapter;
    /**
     * Both are refreshed in onResume, and points holds the profile's likeCount.
     */
    int level = 0;
    int points = 0;

    @Override
    public String getUrlForPage(int page) {
        // Uses the domainId stored in onCreate, so it is null if called before onCreate.
        return ApiUrls.recentReplyCountUrl(domainId, page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);

        UserState userState = BaoApplication.getComponent().profile;
        domainId = userState.jobDomainId;
        levelText = (TextView) findViewById(R.id.myLevelText);
        // Tapping the level label is handled by a TopicHomeTopicsClickListener bound to this
        // activity.
        levelText.setOnClickListener(new TopicHomeTopicsClickListener(this));

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);

        TopicListFragment homeListFragment = new TopicListFragment();
        homeListFragment.commentsFirst = true;

        pagerAdapter = new TopicHomePagerAdapter(this, getSupportFragmentManager(),
            homeListFragment);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnCurrentItemSetListener(
            new TopicHomePageChangeListener(this, viewPager));
        PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) findViewById(R.id.pagerSlidingTabStrip);
        tabStrip.setViewPager(viewPager);
        tabStrip.setTypeface(null, Typeface.NORMAL);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserState userState = BaoApplication.getComponent().profile;
        this.level = userState.level;
        this.points = userState.likeCount;
        // For example, a level of 3 shows "Lv.3".
        levelText.setText("Lv." + level);
    }
}
