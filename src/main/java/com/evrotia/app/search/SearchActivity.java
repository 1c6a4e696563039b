/*
 * A search screen that switches among three fragment panels: hot lists, search history and
 * results. currentView records which panel is shown, and each show method hides the other panels
 * in one transaction. Typing or pressing the search key runs onSearchTextChanged. Empty text
 * clears the results and shows history or hot lists; text of at least two characters shows results
 * and searches. The results panel has a company tab and a job tab; a search or a tab switch passes
 * the keyword to the selected tab and reloads it. That tab's onSuccess hides the spinner and
 * records first-page stats.
 */
package com.evrotia.app.search;

import android.graphics.Rect;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.common.BadNetworkView;
import com.evrotia.app.common.BaseFragment;
import com.evrotia.app.common.ListFragment;
import com.evrotia.app.common.ReloadableFragmentActivity;
import com.evrotia.app.common.TabPagerFragment;
import com.evrotia.app.common.generic.Callback;
import com.evrotia.app.common.generic.Callback1;
import com.evrotia.app.prefs.SearchPref_;
import com.evrotia.app.utils.AppUtils;
import com.evrotia.app.utils.ScrollTop;
import com.evrotia.app.utils.StatHelper;
import com.evrotia.app.utils.UIHelper;
import com.evrotia.app.widgets.components.RotateView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.FragmentById;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import java.util.ArrayList;
import java.util.List;

@EActivity (R.layout.search_activity)
public class SearchActivity extends ReloadableFragmentActivity implements ListFragment.LoadingStateListener {

    @FragmentById(R.id.hot_and_history_box) TabPagerFragment hotBox;
    @FragmentById SearchHistoryList historyBox;

    @FragmentById(R.id.search_content) TabPagerFragment resultBox;

    @ViewById ImageView clear;
    @ViewById EditText content;

    @ViewById ImageView loadingIcon;
    private RotateView loadingView;
    @ViewById BadNetworkView badNetwork;

    @InstanceState String currentKeyWord = "";
    @InstanceState @Extra String searchKey;
    // Saved with instance state and compared against the STATE constants. afterHotListLoaded reads
    // it to decide whether to reveal the hot container.
    @InstanceState int currentView = STATE_NONE;

    private static int STATE_NONE = 0x0;

    private static int STATE_HOT_BOX = 0x1;

    private static int STATE_HISTORY_BOX = 0x2;

    private static int STATE_RESULT_BOX = 0x3;

    @Pref SearchPref_ pref;

    private SearchHotListFragment hotCompany;
    private SearchHotListFragment hotJob;

    private SearchCompanyFragment companyFragment;
    private SearchJobFragment jobFragment;

    @AfterViews void afterViews() {
        // hotCompany is built with type 1 and hotJob with type 2. Both report to
        // afterHotListLoaded when their ajax finishes.
        hotCompany = SearchHotListFragment_.builder().type(1).build();
        hotJob = SearchHotListFragment_.builder().type(2).build();

        List<BaseFragment> fragments = new ArrayList<BaseFragment>();
        fragments.add(hotCompany);
        fragments.add(hotJob);

        hotBox.config(fragments);
        hotBox.setFirstTab("热门公司");
        hotBox.setSecondTab("热门职位");
        hotCompany.setAfterAjaxCallback(afterHotListLoaded);
        hotJob.setAfterAjaxCallback(afterHotListLoaded);

        companyFragment = SearchCompanyFragment_.builder().build();
        companyFragment.setKeyword(searchKey);
        companyFragment.setLoadingStateListener(this);

        jobFragment = SearchJobFragment_.builder().build();
        jobFragment.setKeyword(searchKey);
        jobFragment.setLoadingStateListener(this);

        addFragment(companyFragment);
        addFragment(jobFragment);

        // getCurrentFragment treats selected index 0 as the company fragment and any other index
        // as the job fragment.
        resultBox.config(getFragments());
        resultBox.setFirstTab("公司");
        resultBox.setSecondTab("职位");
        // On a tab change, the newly selected fragment gets the last keyword and reloads, so both
        // tabs query the same term.
        resultBox.setTabSelectedListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SearchFragment fr = getCurrentFragment();
                fr.setKeyword(searchKey);
                fr.reload();
            }

        });

        // Tapping a tab scrolls that tab's list to the top.
        resultBox.setTabClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.first_tab:
                        ScrollTop.scrollTop(companyFragment.getListView());
                        break;
                    case R.id.second_tab:
                        ScrollTop.scrollTop(jobFragment.getListView());
                        break;
                }
            }

        });

        // Clearing the history leaves nothing to show in that panel, so the hot panel replaces it.
        historyBox.setClearCallback(new Callback() {

            @Override
            public void callback() {
                showHotBox();
            }

        });

        // 初始化搜索部分
        content.setText(searchKey);
        content.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The search key passes force as true, so it searches even while text is still being
        // composed.
        UIHelper.setOnActionListener(content, EditorInfo.IME_ACTION_SEARCH,
                new UIHelper.ActionListener() {

                    @Override
                    public void onAction(TextView tv, int actionId) {
                        AppUtils.hideKeyboard(SearchActivity.this);
                        onSearchTextChanged(true);
                    }
                });

        // 初始化加载时的图标
        loadingView = new RotateView(loadingIcon);

        // All panels start hidden with currentView reset. One panel is then chosen by whether any
        // history exists.
        hideAllBox();

        if (SearchHistoryList.hasHistory()) {
            showHistoryBox();
        } else {
            showHotBox();
        }
    }

    // The hot container appears only after both lists have loaded and the hot panel is still
    // current. Whichever list finishes last triggers it, or showHotBox once both have loaded; if
    // the user has moved on, it stays hidden.
    private Callback1<SearchHotListFragment> afterHotListLoaded = new Callback1<SearchHotListFragment>() {

        public void callback(SearchHotListFragment fr) {
            if (hotCompany.isLoaded() && hotJob.isLoaded()
                    && currentView == STATE_HOT_BOX) {
                hotBoxContainer.setVisibility(View.VISIBLE);
            }
        }
    };

    @ViewById(R.id.hot_box_container) View hotBoxContainer;

    @Click(R.id.left_button) void back() {
        AppUtils.hideKeyboard(this);
        finish();
    }

    @Click void clear() {
        // Setting empty text fires contentTextChanged, which clears the results and restores the
        // history or hot panel.
        content.setText("");
    }

    @TextChange(R.id.content) void contentTextChanged() {
        onSearchTextChanged(false);
    }

    // Without force, edits made during IME composition are skipped. A one-character string neither
    // searches nor changes panels, so the previous panel stays; a string such as "ab" shows
    // results and searches.
    private void onSearchTextChanged(boolean force) {
        if (force || !AppUtils.isTextComposing(content.getText())) {
            String str = content.getText().toString();
            if (TextUtils.isEmpty(str)) {
                // Emptying the text clears both result lists, not only the visible one, and hides
                // the clear icon.
                companyFragment.clear();
                jobFragment.clear();
                clear.setVisibility(View.INVISIBLE);
                if (SearchHistoryList.hasHistory()) {
                    showHistoryBox();
                } else {
                    showHotBox();
                }
            } else if (str.length() > 1){
                clear.setVisibility(View.VISIBLE);
                showResultBox();
                search();
            }
        }
    }

    private void showHotBox() {
        currentView = STATE_HOT_BOX;
        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();
        ft.hide(historyBox).hide(resultBox).show(hotBox)
        .commitAllowingStateLoss();
        // The container is shown here only if both hot lists have already loaded. Otherwise
        // afterHotListLoaded shows it when the second list finishes.
        if (hotCompany.isLoaded() && hotJob.isLoaded()) {
            hotBoxContainer.setVisibility(View.VISIBLE);
        }
    }

    private void showHistoryBox() {
        currentView = STATE_HISTORY_BOX;
        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();
        ft.hide(hotBox).show(historyBox).hide(resultBox).commitAllowingStateLoss();
    }

    private void showResultBox() {
        currentView = STATE_RESULT_BOX;
        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();
        ft.hide(hotBox).hide(historyBox).show(resultBox)
        .commitAllowingStateLoss();
    }

    private void hideAllBox() {
        currentView = STATE_NONE;
        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();
        ft.hide(hotBox).hide(historyBox).hide(resultBox)
                .commitAllowingStateLoss();
    }

    // The base activity's reload goes through here, so a reload with an empty search box does
    // nothing.
    private void searchAgain() {
        if (!TextUtils.isEmpty(content.getText())) {
            search();
        }
    }

    @Override
    public void reload() {
        searchAgain();
    }

    private void search() {
        // The keyword is kept so that tab switches and reloads reuse it. Only the selected tab
        // reloads now; the other tab gets the keyword when it is selected.
        searchKey = content.getText().toString();
        SearchFragment sf = getCurrentFragment();
        sf.setKeyword(searchKey);
        sf.reload();
    }

    @Override
    public SearchFragment getCurrentFragment() {
        return resultBox.getSelected() == 0 ? companyFragment : jobFragment;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch whose raw screen point falls outside the search field's on-screen bounds hides
        // the keyboard. Every touch is still dispatched normally.
        int[] content_rect_cords = new int[2];
        content.getLocationOnScreen(content_rect_cords);
        Rect content_rect = new Rect(
                content_rect_cords[0],
                content_rect_cords[1],
                content_rect_cords[0] + content.getWidth(),
                content_rect_cords[1] + content.getHeight());
        if (!content_rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
            AppUtils.hideKeyboard(this);
        }
        return super.dispatchTouchEvent(ev);
    };

    // Called by the result fragments when a page loads. Stats fire only for page 1, keyed by the
    // selected tab, and showResultBox makes the results panel current.
    @Override
    public void onSuccess(int page) {
        loadingView.hide();
        if (resultBox.getSelected() == 0) {
            if (page == 1) {
                StatHelper.onEvent(this, StatHelper.LOADED_SEARCH_COMPANY);
            }
        } else {
            if (page == 1) {
                StatHelper.onEvent(this, StatHelper.LOADED_SEARCH_TITLE);
            }
        }
        showResultBox();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
