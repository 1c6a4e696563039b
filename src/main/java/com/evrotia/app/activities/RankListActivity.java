/*
 * Ranking screen that holds the current city and title filters, shows them in two text views and
 * reloads RankAdapter when either changes. The pickers are started for results with codes 10002
 * and 10005. Their RESULT_OK answers return through onCityResult and onTitleResult into the
 * setters. Each successful load, via RankLoadCallback, appends rows, refreshes the share button
 * and runs the first-run guide check. RankShareListener reads listView, shareTarget and the filter
 * fields directly.
 */
package com.evrotia.app.activities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evrotia.app.activities.base.JsonRequestActivity;
import com.evrotia.app.prefs.SharePrefs;
import com.evrotia.app.ui.action.CommentCallback;
import com.evrotia.app.ui.animation.ActivityTransitions;
import com.evrotia.app.ui.dialog.ShareResultHandler;
import com.evrotia.app.ui.views.AnimatedVisibilityLayout;
import com.evrotia.app.ui.views.ReloadFrameLayout;
import com.evrotia.app.ui.views.TitleBarView;
import com.evrotia.app.utils.ViewFinder;

import org.json.JSONObject;

public class RankListActivity extends JsonRequestActivity
        implements CommentCallback {
    SharePrefs locator;

    ReloadFrameLayout loadingView;

    AnimatedVisibilityLayout sharePanel;

    ListView listView;

    TitleBarView titleBar;

    TextView cityText;

    RankAdapter adapter;

    String cityName;

    TextView titleText;

    String titleName;

    View guideCity;

    View guideTitle;

    View shareTarget;

    /**
     * True only while initView applies the defaults, so the two setters skip their own reload and
     * one reload follows instead of three.
     */
    private boolean initializing = false;

    ShareResultHandler sharePresenter = new ShareResultHandler();

    private void setCityName(String name) {
        cityName = name;
        cityText.setText(name);

        if (!initializing) {
            reload();
        }
    }

    private void setTitleName(String name) {
        titleName = name;
        titleText.setText(name);

        if (!initializing) {
            reload();
        }
    }

    final void showGuideIfFirstRun() {
        // The flag lives in a preferences file named after this class and defaults to true. The
        // guides therefore appear on the first successful load, and the flag is cleared at once so
        // later loads skip them.
        SharedPreferences prefs = getSharedPreferences(RankListActivity.class.getName(), Context.MODE_PRIVATE);

        View.OnClickListener listener = new RankGuideDismissListener(this);

        if (prefs.getBoolean("starter", true)) {
            prefs.edit().putBoolean("starter", false).apply();

            guideCity.setVisibility(View.VISIBLE);
            guideTitle.setVisibility(View.VISIBLE);

            guideCity.setOnClickListener(listener);
            guideTitle.setOnClickListener(listener);

        } else {
            // On later runs, which include every load after the first, the dismiss listener is
            // reused with a null view to keep both guides hidden.
            listener.onClick(null);
        }
    }

    @Override
    protected void onJsonLoaded(JSONObject json) {
    }

    void initView() {
        guideCity.setVisibility(View.GONE);
        guideTitle.setVisibility(View.GONE);

        titleBar.setShareListener(new RankShareListener(this));

        // The adapter only exists from here on, so reload and the setters outside initialization
        // must not run before initView.
        listView.setAdapter(adapter = new RankAdapter(this));

        // Set the defaults without triggering a reload for each one
        initializing = true;
        setCityName("全国");
        setTitleName("不限职位");
        initializing = false;

        reload();

    }


    void onCityResult(int resultCode, String city) {
        if (resultCode == Activity.RESULT_OK) {
            setCityName(city);
        }
    }

    void openCitySelector() {
        RankSelectCityActivity_.intentFor(this).l(10002);
        ActivityTransitions.bottomSlideIn(this);
    }

    void openTitleSelector() {
        RankSelectTitleActivity_.intentFor(this).l(10005);
        ActivityTransitions.bottomSlideIn(this);
    }

    void onTitleResult(int resultCode, String title) {
        if (resultCode == Activity.RESULT_OK) {
            setTitleName(title);
        }
    }

    void bindShareData() {
        titleBar.showShare(ViewFinder.forActivity(this), locator.hasShownTipsInRank());
    }

    @Override
    public void reload() {
        adapter.reload();
    }
}
