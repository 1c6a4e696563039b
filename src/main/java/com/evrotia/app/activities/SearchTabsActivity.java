/*
 * Search screen that switches between three fragment panels: a search history header, two hot
 * lists, and result tabs for companies and jobs. initViews builds the fragments, then shows the
 * history header if history exists and the hot lists otherwise. search() moves between panels as
 * the input changes, and the result fragments report back through onResponse. state records which
 * panel is showing, and HotTabLoadedListener reads it to decide when to reveal resultsView. Every
 * panel switch commits with commitAllowingStateLoss, so it does not throw after the state has been
 * saved.
 */
package com.evrotia.app.activities;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.evrotia.app.fragments.BaseSearchFragment;
import com.evrotia.app.fragments.ListFragment;
import com.evrotia.app.fragments.JobListFragment;
import com.evrotia.app.fragments.ResponseListener;
import com.evrotia.app.fragments.SearchHotListFragment;
import com.evrotia.app.prefs.SearchPrefs;
import com.evrotia.app.ui.components.RotateLoadingController;
import com.evrotia.app.ui.views.SearchHistoryFragment;
import com.evrotia.app.utils.DeviceUtils;
import com.evrotia.app.utils.ItemCallback;
import com.evrotia.app.utils.StatUtils;
import com.evrotia.app.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchTabsActivity extends com.evrotia.app.activities.base.BaseFragmentActivity implements ResponseListener
{

  com.evrotia.app.ui.views.SearchHistoryFragment tabHeaderView;

  View resultsView;

  com.evrotia.app.fragments.TabFragment hotTabs;

  com.evrotia.app.fragments.TabFragment resultTabs;

  com.evrotia.app.fragments.AjaxListFragment hotCompanyFragment;

  com.evrotia.app.fragments.AjaxListFragment hotJobFragment;

  com.evrotia.app.fragments.CompanySearchFragment2 companyFragment;

  com.evrotia.app.fragments.JobSearchFragment2 jobFragment;

  EditText searchInput;

  ImageView clearButton;

  ImageView loadingIcon;

  com.evrotia.app.ui.views.ReloadFrameLayout actionBarView;

  String searchKey;

  String query = "";

  private RotateLoadingController loadingIndicator;

  private static int STATE_NONE = 0;

  private static int STATE_HOT = 2;

  private static int STATE_JOBS = 3;

  /**
   * STATE_RESULTS marks the hot lists as shown, STATE_HOT the history header, STATE_JOBS the
   * result tabs, and STATE_NONE none of them.
   */
  static int STATE_RESULTS = 1;

  int state = STATE_NONE;

  SearchPrefs contentLoader;

  /**
   * Both hot lists share this one callback. It therefore fires once per list and has to check both
   * lists before acting.
   */
  private ItemCallback ajaxCallback = new HotTabLoadedListener(this);

  void clear() {
    searchInput.setText("");
  }

  void back() {
    DeviceUtils.hideKeyboardForActivity(this);
    finish();
  }
  
  void refreshSearch() {
		search(false);
	}

  void showHotTabs() {
    state = STATE_RESULTS;
    getSupportFragmentManager()
        .beginTransaction()
        .hide(tabHeaderView)
        .hide(resultTabs)
        .show(hotTabs)
        .commitAllowingStateLoss();
    // If either hot list is still loading, HotTabLoadedListener makes the view visible once both
    // are done.
    if (hotCompanyFragment.isLoaded() && hotJobFragment.isLoaded()) {
      resultsView.setVisibility(View.VISIBLE);
    }
  }

  private void showTabHeader() {
    state = STATE_HOT;
    getSupportFragmentManager()
        .beginTransaction()
        .hide(hotTabs)
        .show(tabHeaderView)
        .hide(resultTabs)
        .commitAllowingStateLoss();
  }

  private void showResults() {
    state = STATE_JOBS;
    getSupportFragmentManager()
        .beginTransaction()
        .hide(hotTabs)
        .hide(tabHeaderView)
        .show(resultTabs)
        .commitAllowingStateLoss();
  }

  private void hideAllTabs() {
    state = STATE_NONE;
    getSupportFragmentManager()
        .beginTransaction()
        .hide(hotTabs)
        .hide(tabHeaderView)
        .hide(resultTabs)
        .commitAllowingStateLoss();
  }

  private void searchCurrentTab() {
    // The input text is saved in searchKey, so switching tabs later reloads with the same keyword.
    searchKey = searchInput.getText().toString();

    BaseSearchFragment searchFragment = getCurrentFragment();
    searchFragment.setKeyword(searchKey);
    searchFragment.reload();
  }

  final BaseSearchFragment getCurrentFragment() {
    // Tab 0 is the first tab, which initViews fills with companyFragment. Any other index gives
    // jobFragment.
    int tab = resultTabs.getSelected();
    BaseSearchFragment searchFragment;
    if (tab == 0) {
      searchFragment = companyFragment;
    } else {
      searchFragment = jobFragment;
    }
    return searchFragment;
  }

  void initViews() {
    // The type 1 and type 2 hot lists fill the first and second hot tabs, in that order.
    hotCompanyFragment = SearchHotListFragment.builder()
        .withType(1)
        .build();
    hotJobFragment = SearchHotListFragment.builder()
        .withType(2)
        .build();

    List hotTabList = new ArrayList();
    hotTabList.add(hotCompanyFragment);
    hotTabList.add(hotJobFragment);
    hotTabs.setTabContent(hotTabList);
    hotTabs.setFirstTab("热门公司");
    hotTabs.setSecondTab("热门职位");

    hotCompanyFragment.setAfterAjaxCallback(ajaxCallback);
    hotJobFragment.setAfterAjaxCallback(ajaxCallback);

    companyFragment = ListFragment.builder().build();
    companyFragment.setKeyword(searchKey);
    companyFragment.setListener(this);
    jobFragment = JobListFragment.builder().build();
    jobFragment.setKeyword(searchKey);
    jobFragment.setListener(this);

    // The order of this list fixes the tab indices: company at 0 and job at 1. getCurrentFragment
    // and onResponse both depend on that order.
    List tabList = new ArrayList(2);
    tabList.add(companyFragment);
    tabList.add(jobFragment);

    resultTabs.setTabContent(tabList);
    resultTabs.setFirstTab("公司");
    resultTabs.setSecondTab("职位");
    // The tab-selected listener reloads the current fragment with searchKey. The tab click
    // listener scrolls the clicked tab's list to the top.
    resultTabs.setTabSelectedListener(new ReloadClickListener(this));
    resultTabs.setTabClickListener(new TabClickListener3(this));
    
    tabHeaderView.setHistoryClearedListener(new HeaderListener(this));

    searchInput.setText(searchKey);
    searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    ViewUtils.bindEditorAction(searchInput, EditorInfo.IME_ACTION_SEARCH, new SearchEditorActionListener(this));

    loadingIndicator = new RotateLoadingController(loadingIcon);
    // Everything is hidden first; then the branch below shows a single panel.
    hideAllTabs();

    if (SearchHistoryFragment.hasHistory())
      showTabHeader();
    else
      showHotTabs();
  }

  // Skips the search while an input method is still composing text, unless forced.
  final void search(boolean force) {
    if (!force && DeviceUtils.hasComposingText(searchInput.getText()))
      return;

    String text = searchInput.getText().toString();
    if (TextUtils.isEmpty(text)) {
      // Empty input empties both result lists, then falls back to the history header or the hot
      // lists.
      companyFragment.clear();
      jobFragment.clear();
      clearButton.setVisibility(View.INVISIBLE);
      if (SearchHistoryFragment.hasHistory())
        showTabHeader();
      else
        showHotTabs();
    } else if (text.length() > 1) {
      // Reached only for text of two or more characters. A single character changes nothing:
      // neither the panel nor the clear button.
      clearButton.setVisibility(View.VISIBLE);
      showResults();
      searchCurrentTab();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public void onResponse(int itemCount) {
    loadingIndicator.hide();
    int currentTab = resultTabs.getSelected();
    if (currentTab == 0) {
      // A stat event is logged only when the reported count is exactly 1, and it is tagged by the
      // selected tab.
      if (itemCount == 1)
        StatUtils.onEventNoLabel(this, StatUtils.companySearchPv);
    } else {
      if (itemCount == 1)
        StatUtils.onEventNoLabel(this, StatUtils.titleSearchPv);
    }

    // Any response, even one with zero items, switches to the result tabs.
    showResults();
  }

  // Hides the keyboard when a touch lands outside the search input.
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    int[] location = new int[2];
    // getLocationOnScreen and getRawX/getRawY both use screen coordinates, so they can be compared
    // directly. For example, an input at (0,100) sized 300x50 gives the rect (0,100,300,150), and
    // a touch at (10,200) hides the keyboard.
    searchInput.getLocationOnScreen(location);
    Rect rect = new Rect(location[0], location[1],
        location[0] + searchInput.getWidth(),
        location[1] + searchInput.getHeight());

    int x = (int) ev.getRawX();
    int y = (int) ev.getRawY();

    if (!rect.contains(x, y))
      DeviceUtils.hideKeyboardForActivity(this);

    // The event is always passed on, so hiding the keyboard never swallows the touch.
    return super.dispatchTouchEvent(ev);
  }

}
