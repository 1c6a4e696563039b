/*
 * Hosts two list pages in a tab pager, the related-job-function list at index 0 and the
 * career-transition list at index 1, plus a badge for unread comments. Tab clicks scroll the
 * matching page to the top, and tab selection logs a stats event. reload holds back each page's
 * reload until that page has resumed. The unread-count observer is attached in onResume, fed the
 * current session count at once, and detached in onPause.
 */
package com.evrotia.app.recruitment;

import android.view.View;
import android.widget.TextView;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.common.BadNetworkView;
import com.evrotia.app.common.BaseFragment;
import com.evrotia.app.common.ListFragment;
import com.evrotia.app.common.Observables;
import com.evrotia.app.common.Reloadable;
import com.evrotia.app.common.adapter.TabPagerAdapter;
import com.evrotia.app.common.generic.Observer;
import com.evrotia.app.home.MainActivity;
import com.evrotia.app.my.MyActivity_;
import com.evrotia.app.topics.TabPager;
import com.evrotia.app.utils.StatHelper;

import java.util.ArrayList;
import java.util.List;

public class RecruitmentTab extends BaseFragment implements Reloadable {
    TextView unreadCommentsView;
    TabPager tabPager;
    BadNetworkView badNetwork;

    /**
     * Filled in afterViews; reload and the tab listeners rely on index 0 and 1 being those two
     * pages, so afterViews must run before reload.
     */
    private List<ListFragment> tabPages = new ArrayList<>(2);

    private Observer<Integer> unreadCommentsObserver = new Observer<Integer>() {
        @Override
        public void onNotify(Integer data) {
            updateUnreadCommentsView(data);
        }
    };

    void afterViews() {
        final RelativeJobFunctionFragment relativeJobFunctionFragment = new RelativeJobFunctionFragment();
        final CareerTransitionFragment careerTransitionFragment = new CareerTransitionFragment();

        tabPages.add(relativeJobFunctionFragment);
        tabPages.add(careerTransitionFragment);

        tabPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), tabPages));

        tabPager.setTabClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.recentButton:
                        relativeJobFunctionFragment.scrollTop();
                        break;
                    case R.id.nearbyButton:
                        careerTransitionFragment.scrollTop();
                        break;
                }
            }
        });

        tabPager.setTabSelectedListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentTab = tabPager.getCurrentTab();
                // Indexes outside 0 and 1 fall back to 0 so the events array lookup stays in
                // range.
                if (currentTab != 0 && currentTab != 1)
                    currentTab = 0;

                final String[] events = {
                        StatHelper.ENTER_RECRUITMENT_TAB_RECENT,
                        StatHelper.ENTER_RECRUITMENT_TAB_NEARBY
                };

                StatHelper.onEvent(getActivity(), events[currentTab]);
            }
        });
    }

    void myButton() {
        MyActivity_.intent(getActivity()).start();
    }

    void clickSearchButton() {
        RecruitmentSearchActivity_.intent(getActivity()).start();
    }

    @Override
    public void reload() {
        // Each page reloads only after it has resumed, through runAfterResume.
        tabPages.get(0).runAfterResume(new Runnable() {
            @Override
            public void run() {
                tabPages.get(0).reload();
            }
        });

        tabPages.get(1).runAfterResume(new Runnable() {
            @Override
            public void run() {
                tabPages.get(1).reload();
            }
        });

        // When hosted by the main screen, that screen also refreshes its hints.
        if (getActivity() instanceof MainActivity)
            ((MainActivity)getActivity()).reloadHints();
    }

    public void switchToRecommendList(RecommendRecruitment recommendRecruitment) {
        // Selects the first tab before opening the recommended article by its id.
        tabPager.setCurrentTab(0);
        RecommendRecruitmentActivity_.intent(getActivity()).articleId(recommendRecruitment.id).start();
    }

    @Override
    public void onResume() {
        super.onResume();

        Observables.unreadComments.addObserver(unreadCommentsObserver);
        // Pushes the current count at once so the badge is right without waiting for the next
        // notification.
        unreadCommentsObserver.onNotify(BaoApplication.getSession().homeData.unreadComments);
    }

    @Override
    public void onPause() {
        // Removed before super.onPause so no update reaches the badge while paused.
        Observables.unreadComments.removeObserver(unreadCommentsObserver);
        super.onPause();
    }

    private void updateUnreadCommentsView(int unreadComments) {
        // A count of zero or less hides the badge, while e.g. 5 shows "5".
        if (unreadCommentsView != null) {
            if (unreadComments > 0) {
                unreadCommentsView.setText(String.valueOf(unreadComments));
                unreadCommentsView.setVisibility(View.VISIBLE);
            } else {
                unreadCommentsView.setVisibility(View.GONE);
            }
        }
    }
}
