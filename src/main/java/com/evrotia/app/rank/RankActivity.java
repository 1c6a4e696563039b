/*
 * Shows a salary ranking filtered by a city and a job title, each chosen on its own selection
 * screen started for a result. The adapter requests a URL built from currentCity and currentTitle,
 * and each change through setSelectedCity or setSelectedTitle reloads it unless blockQuery is set.
 * A non-failed load reveals the share button, which captures the list as a bitmap and passes it,
 * with the current filters, to a share dialog.
 */
package com.evrotia.app.rank;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evrotia.app.R;
import com.evrotia.app.common.AjaxBaseActivity;
import com.evrotia.app.common.BadNetworkView;
import com.evrotia.app.common.LoadingView;
import com.evrotia.app.common.TitleBar;
import com.evrotia.app.common.adapter.JsonListAdapter;
import com.evrotia.app.common.animation.ActivityAnimation;
import com.evrotia.app.common.generic.ViewHolder;
import com.evrotia.app.dialogs.ShareDialog;
import com.evrotia.app.entities.Rank;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.Urls;
import com.evrotia.app.prefs.SharePref_;
import com.evrotia.app.share.ShareManager;
import com.evrotia.app.utils.BitmapHelper;
import com.evrotia.app.utils.ErrorHandler;
import com.evrotia.app.utils.UIHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.rank_activity)
public class RankActivity extends AjaxBaseActivity {
    @ViewById TextView selectCityButtonText;
    @ViewById TextView selectTitleButtonText;
    @ViewById TitleBar titlebar;
    @ViewById LoadingView loadingProgressbar;
    @ViewById BadNetworkView badNetwork;
    @ViewById ListView listView;
    @ViewById View page;

    @Pref SharePref_ sharePref;

    private RankAdapter adapter;
    private String currentCity;
    private String currentTitle;
    /**
     * True while afterViews applies both defaults so the two setters do not each start a load;
     * afterViews then loads once itself.
     */
    private boolean blockQuery = false;
    /**
     * Created with the activity and handed to each ShareDialog opened from the title bar.
     */
    private ShareDialog.AgentHolder agentHolder = new ShareDialog.AgentHolder();

    @AfterViews void afterViews() {
        titlebar.setShareListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument is the list's top relative to page, taken as the difference
                // of their window Y positions.
                Bitmap bitmap = BitmapHelper.captureList(page,
                        UIHelper.getYInWindow(listView) - UIHelper.getYInWindow(page),
                        listView, 10);
                new ShareDialog(RankActivity.this, agentHolder)
                        .setBitmap(bitmap)
                        .setFromPage("rank")
                        .setPolice(new ShareManager.Rank(currentCity, "不限职位".equals(currentTitle) ? "" : currentTitle))
                        .show();
            }
        });

        // The adapter has to exist before the setters below, since reload goes through it.
        listView.setAdapter(adapter = new RankAdapter());
        blockQuery = true;
        setSelectedCity("全国");
        setSelectedTitle("不限职位");
        blockQuery = false;
        reload();
    }

    @Click void selectCityButton() {
        RankSelectCityActivity_.intent(RankActivity.this).startForResult(10002);
        ActivityAnimation.enterSlideUp(this);
    }

    @Click void selectTitleButton() {
        RankSelectTitleActivity_.intent(RankActivity.this).startForResult(10005);
        ActivityAnimation.enterSlideUp(this);
    }

    /**
     * The request codes match the ones passed to startForResult above; a result other than
     * RESULT_OK leaves the filter and the list unchanged.
     */
    @OnActivityResult(10002)
    void changeCity(int resultCode, @OnActivityResult.Extra("city") String city) {
        if (resultCode == RESULT_OK) {
            setSelectedCity(city);
        }
    }

    @OnActivityResult(10005)
    void changeTitle(int resultCode, @OnActivityResult.Extra("title") String title) {
        if (resultCode == RESULT_OK) {
            setSelectedTitle(title);
        }
    }

    /**
     * load requests one ranking for the current filters and appends its "ranking" array; every row
     * is a RankItem bound from one JSON object.
     */
    private class RankAdapter extends JsonListAdapter<RankItem> {
        public RankAdapter() {
            super(RankActivity.this);
        }

        @Override
        public void load(Context context) {
            AjaxLoader.get(context, RankActivity.this, RankActivity.this,
                    Urls.rankCityTitle(currentCity, "不限职位".equals(currentTitle) ? "_" : currentTitle),
                    new AjaxLoader.Callback() {
                @Override public void beforeAjax() {}
                @Override
                public void afterAjax(AjaxLoader.AjaxTask task) {
                    // The share button depends only on the request not failing, not on how many
                    // rows came back.
                    if (!task.isFailure()) {
                        showShareButton();
                    }
                }

                @Override
                public void onAjaxSuccess(JSONObject json) {
                    // adapter is the instance assigned in afterViews, so this appends to the same
                    // adapter whose load made the request.
                    adapter.append(json.optJSONArray("ranking"));
                }

                @Override
                public void onAjaxFailure(int statusCode, JSONObject json, String message) {}
            });
        }

        @Override
        protected void bindView(int position, RankItem view, JSONObject json) {
            // A JSONException from parsing goes to ErrorHandler, and the row is then not bound.
            try {
                view.bind(new Rank(json));
            } catch (JSONException e) {
                ErrorHandler.handle(e);
            }
        }

        @Override
        protected RankItem newView(Context context) {
            return RankItem_.build(context);
        }
    }

    @Override
    public void reload() {
        adapter.reload();
    }

    /**
     * Kept empty because ranking data arrives through the adapter's callback in load.
     */
    @Override
    protected void onAjaxSuccess(JSONObject json) {
    }

    private void setSelectedCity(String city) {
        currentCity = city;
        selectCityButtonText.setText(city);
        if (!blockQuery) {
            reload();
        }
    }

    private void setSelectedTitle(String title) {
        currentTitle = title;
        selectTitleButtonText.setText(title);
        if (!blockQuery) {
            reload();
        }
    }

    /**
     * The preference telling whether the share tip has been shown is passed along with the title
     * bar call.
     */
    void showShareButton() {
        titlebar.showShareButton(ViewHolder.from(this), sharePref.hasShownTipsInRank());
    }
}
