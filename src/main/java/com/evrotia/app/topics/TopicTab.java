/*
 * Hosts three topic tabs in a pager: the hot list, the latest list and an event list. Each
 * fragment is built lazily and kept in the fragments array so later lookups reuse it. The chosen
 * tab is saved in preferences and restored on setup, and selecting a tab activates its fragment
 * and logs a stat event. setUserInfo and resetUserStates push the user's level and industry into
 * the header and refresh or reload the cached fragments, and an industry picked elsewhere marks
 * the lists to reload on resume.
 */
package com.evrotia.app.topics;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import com.evrotia.app.common.BaseFragment;
import com.evrotia.app.common.animation.ActivityAnimation;
import com.evrotia.app.home.MainActivity;
import com.evrotia.app.prefs.TopicPref_;
import com.evrotia.app.utils.StatHelper;
import com.evrotia.app.utils.UserFlagSender;

public class TopicTab extends BaseFragment implements MainActivity.MainTab {

    TextView industryName;

    TabPager tabPager;

    TopicPref_ pref;

    /**
     * Slots stay null until the adapter first asks for that position; the index is the tab
     * position.
     */
    private final TopicBaseFragment[] fragments = new TopicBaseFragment[3];

    void afterViews() {
        final FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                TopicBaseFragment fragment = fragments[i];
                if (fragment == null) {
                    switch (i) {
                    case 0:
                        fragment = TopicListFragment_.builder().resourceName("list/hot")
                                .injectEventView(true).build();
                        break;
                    case 1:
                        fragment = TopicListFragment_.builder().resourceName("list/latest_time")
                                .injectEventView(true).build();
                        break;
                    default:
                        fragment = EventListFragment_.builder().build();
                        break;
                    }

                    fragments[i] = fragment;

                    // A fragment built for the tab already showing is activated here, so the tab
                    // shown at setup does not wait for a selection.
                    if (i == tabPager.getCurrentTab()) {
                        fragment.setActive();
                    }
                }

                return fragment;
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        };

        tabPager.setAdapter(adapter);
        // Restores the last saved tab, or the first when none was saved.
        tabPager.setCurrentTab(pref.currentTab().getOr(0));
        tabPager.setTabSelectedListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = tabPager.getCurrentTab();
                pref.currentTab().put(position);
                TopicBaseFragment frag = (TopicBaseFragment) adapter.getItem(position);
                frag.setActive();

                // Indexed by tab position, so this order must match the adapter's: hot, latest,
                // event.
                String[] events = { StatHelper.ENTER_TOPIC_TAB_HOT,
                        StatHelper.ENTER_TOPIC_TAB_RECENT, StatHelper.ENTER_TOPIC_TAB_EVENT };
                String e = events[position];
                StatHelper.onEvent(getActivity(), e);

                if (position == 2) {
                    UserFlagSender.send(UserFlagSender.enter_activity_list);
                }
            }
        });
        tabPager.setTabClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (Integer) view.getTag();
                TopicBaseFragment frag = fragments[position];
                frag.scrollTop();
            }
        });

        updateMyLevelViews();
    }

    void clickMyLevelText() {
        new LevelListActivity_.IntentBuilder_(getActivity()).currentLevel(myLevel)
                .currentLiked(myLikedCount).start();
    }

    void selectIndustry() {
        new TopicSelectIndustryActivity_.IntentBuilder_(this).startForResult(10007);
        ActivityAnimation.enterSlideUp(getActivity());
    }

    void onIndustrySelected(int result) {
        if (result == Activity.RESULT_OK) {
            // Only list fragments are marked to reload; the event list is left as is.
            for (Fragment fragment : fragments) {
                if (fragment instanceof TopicListFragment) {
                    ((TopicListFragment) fragment).setShouldReloadOnResume();
                }
            }
        }

    }

    TextView myLevelText;

    private int myLevel = 0;
    private int myLikedCount = 0;

    public void setUserInfo(int level, int like, String name) {
        industryName.setText(name);
        myLevel = level;
        myLikedCount = like;
        updateMyLevelViews();
        // Each list fragment refreshes its current event; the catch inside the loop keeps one
        // failure from skipping the rest.
        for (TopicBaseFragment f : fragments) {
            if (f instanceof TopicListFragment) {
                try {
                    ((TopicListFragment) f).updateCurrentEvent();
                } catch (Exception e) {
                }
            }
        }
    }

    private void updateMyLevelViews() {
        if (myLevelText != null) {
            // Shows for example "Lv.3" for level 3, and does nothing while the view is null.
            myLevelText.setText("Lv." + myLevel);
        }
    }

    @Override
    public void onLoginSessionChanged() {
        resetUserStates();
    }

    public void resetUserStates() {
        // Resets level and liked count to 0 with the fixed default industry label, then returns to
        // the first tab and reloads every fragment.
        setUserInfo(0, 0, "不限行业");
        tabPager.setCurrentTab(0);
        // Slots not yet built are null; the catch lets the loop go on past them and past any
        // failing reload.
        for (TopicBaseFragment f : fragments) {
            try {
                f.reload();
            } catch (Exception e) {
            }
        }
    }

    public void switchToEventTab(TopicSpecial event) {
        // Selects the event tab at position 2 before opening the event screen, using the event's
        // uri as its id.
        tabPager.setCurrentTab(2);
        EventActivity_.intent(getActivity()).event(event).eventId(event.uri).start();
    }

}
