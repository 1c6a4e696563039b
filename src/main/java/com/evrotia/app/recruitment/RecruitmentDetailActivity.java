/*
 * Shows one recruitment posting on two tabs, a job page and a company page, and loads it with two
 * chained requests. The first request parses the core detail into `data`. Only on success does it
 * start the second, which adds extra fields to that same object. Each success calls updateViews,
 * which hands `data` to both fragments once they resume and sets up the phone and send-resume
 * buttons. A new intent clears `data`, returns to the first tab and reloads. LOGIN and SEND_RESUME
 * activity results are forwarded to the send-resume button.
 */
package com.evrotia.app.recruitment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.evrotia.app.bgz.R;
import com.evrotia.app.common.FragmentBaseActivity;
import com.evrotia.app.common.NetworkAccessor;
import com.evrotia.app.common.Reloadable;
import com.evrotia.app.common.adapter.TabPagerAdapter;
import com.evrotia.app.common.generic.Callback1;
import com.evrotia.app.network.AbstractAjaxLoader;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.Urls;
import com.evrotia.app.topics.TabPager;
import com.evrotia.app.utils.ErrorHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.recruitment_detail_activity)
public class RecruitmentDetailActivity extends FragmentBaseActivity implements Reloadable {

    @Extra
    String recruitmentId;

    @ViewById
    View bottomButtons, bottomButtonsLine, phoneButton, phoneButtonLine;

    @ViewById
    TabPager tabPager;

    @ViewById
    SendResumeButton sendResumeButton;

    /**
     * Sent with recruitmentId in the detail URL built by reload.
     */
    @Extra
    boolean hasRead;

    /**
     * Index 0 is the job fragment and index 1 is the company fragment. The tab listener,
     * updateViews and onNewIntent all reach them by these indices, so the add order matters.
     */
    private List<RecruitmentDetailFragment> tabPages = new ArrayList<RecruitmentDetailFragment>();
    private RecruitmentDetail data;

    @AfterViews
    void afterViews() {
        tabPages.add(RecruitmentDetailJobFragment_.builder().build());
        tabPages.add(RecruitmentDetailCompanyFragment_.builder().build());
        tabPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabPages));
        // The tab with view id tabCompanyLayout scrolls page 0 to the top, and tabTopicLayout
        // scrolls page 1. Neither scrolls until that page reports hasActivited.
        tabPager.setTabClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                switch (v.getId()) {
                case R.id.tabCompanyLayout:
                    if (tabPages.get(0).hasActivited()) {
                        tabPages.get(0).scrollTop();
                    }
                    break;
                case R.id.tabTopicLayout:
                    if (tabPages.get(1).hasActivited()) {
                        tabPages.get(1).scrollTop();
                    }
                    break;
                }
            }
        });
        // The first load starts only after the pager has its adapter, so the fragments exist
        // before any data arrives.
        reload();
    }

    @Override
    public void reload() {
        // Fetches only the core detail. The extra fields come from moreLoader, which the success
        // callback below starts.
        loader.get(getActivity(), Urls.recruitmentDetail(recruitmentId, hasRead));
    }

    /**
     * If parsing fails, `data` keeps its previous value (null on the first load), a message is
     * shown and the second request is never made. Failures are ignored in this callback.
     */
    private AbstractAjaxLoader loader = AbstractAjaxLoader.createCalmLoader(new AjaxLoader.SimpleAjaxCallback() {
        @Override
        public void onAjaxSuccess(JSONObject json) {
            try {
                data = RecruitmentDetail.parse(json);
            } catch (JSONException e) {
                ErrorHandler.handle(e);
                NetworkAccessor.showMessage(getActivity(), "数据错误");
                return;
            }
            updateViews();
            // Started only after `data` is assigned, because parseMore writes its fields into that
            // existing object.
            moreLoader.get(getActivity(), Urls.recruitmentDetailMore(recruitmentId));
        }

        @Override
        public void onAjaxFailure(int statusCode, JSONObject json, String errorMessage) {
        }
    }).loadingView(this).badNetworkView(this);

    /**
     * If this parse fails, the core detail stays on screen and updateViews is not called again.
     */
    private AbstractAjaxLoader moreLoader = AbstractAjaxLoader.createCalmLoader(new AjaxLoader.SimpleAjaxCallback() {
        @Override
        public void onAjaxSuccess(JSONObject json) {
            try {
                RecruitmentDetail.parseMore(json, data);
            } catch (JSONException e) {
                ErrorHandler.handle(e);
                return;
            }
            updateViews();
        }

        @Override
        public void onAjaxFailure(int statusCode, JSONObject json, String errorMessage) {
        }
    }).loadingView(this).badNetworkView(this);

    /**
     * Both loaders call this on every successful parse. With no data, the bottom buttons are
     * hidden and the send-resume button is bound as not applied, with no callback.
     */
    private void updateViews() {
        if (data == null) {
            bottomButtons.setVisibility(View.GONE);
            bottomButtonsLine.setVisibility(View.GONE);
            sendResumeButton.bind(recruitmentId, false, null);
            return;
        }
        // Binding waits on runAfterResume so each fragment gets the data only after it has
        // resumed. The base fragment's updateViews also skips work while its views are missing.
        tabPages.get(0).runAfterResume(new Runnable() {
            @Override
            public void run() {
                ((RecruitmentDetailFragment) tabPages.get(0)).bind(data);
            }
        });
        tabPages.get(1).runAfterResume(new Runnable() {
            @Override
            public void run() {
                ((RecruitmentDetailFragment) tabPages.get(1)).bind(data);
            }
        });

        // The dial button appears only when the phone is non-empty and made only of digits,
        // spaces, tabs, hyphens and parentheses. For example, "(010) 1234-5678" passes and "ext.
        // 12" fails.
        if (!TextUtils.isEmpty(data.phone) && isValidPhone(data.phone)) {
            phoneButton.setVisibility(View.VISIBLE);
            phoneButtonLine.setVisibility(View.VISIBLE);
            phoneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Those separators are stripped, so "(010) 1234-5678" becomes
                    // "tel:01012345678". ACTION_DIAL opens the dialer prefilled and does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + data.phone.replace("-", "").replace(" ", "").replace("\t", "")
                                    .replace("(", "").replace(")", "")));
                    startActivity(intent);
                }
            });
        } else {
            phoneButton.setVisibility(View.GONE);
            phoneButtonLine.setVisibility(View.GONE);
        }
        bottomButtons.setVisibility(View.VISIBLE);
        bottomButtonsLine.setVisibility(View.VISIBLE);
        // The callback copies the button's new applied state into `data`, so a later rebind, such
        // as after moreLoader, starts from it.
        sendResumeButton.bind(recruitmentId, data.applied, new Callback1<Boolean>() {
            @Override
            public void callback(Boolean applied) {
                data.applied = applied;
            }
        });
    }

    /**
     * The ^…$ anchors make find() match the whole string. The + makes an empty string fail.
     */
    private static boolean isValidPhone(String phone) {
        Pattern p = Pattern.compile("^[\\t \\d\\-\\(\\)]+$");
        return p.matcher(phone).find();
    }

    @OnActivityResult(LOGIN)
    void on_LOGIN(int result, Intent data) {
        sendResumeButton.on_LOGIN(result, data);
    }

    @OnActivityResult(SEND_RESUME)
    void on_SEND_RESUME(int result, Intent data) {
        sendResumeButton.on_SEND_RESUME(result, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so the extras that reload depends on come from the new
        // intent.
        setIntent(intent);
        // Drops the previous posting before its replacement is requested.
        data = null;
        tabPager.setCurrentTab(0);
        if (tabPages.get(0).hasActivited()) {
            tabPages.get(0).scrollTop();
        }
        reload();
    }
}
