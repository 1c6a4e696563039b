/*
 * Lists the job titles reachable from the function in the user's profile. The list loads from
 * jobTransitionUrl for that function and reloads on resume whenever the profile's function object
 * has changed. With no function set, reload does not fetch: it shows the bad-network view when
 * offline, or otherwise hides the header and shows a footer that opens the function picker. A
 * guide mask shows on the first resume only, tracked in shared preferences. Tapping a row opens
 * recruitment search for that title, with the current city added when one is set.
 */
package com.evrotia.app.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.evrotia.app.activities.JobFunctionCategoryActivity;
import com.evrotia.app.activities.RecruitmentSearchResultActivity_;
import com.evrotia.app.activities.model.LabeledValue;
import com.evrotia.app.adapters.PagedListAdapter;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;
import com.evrotia.app.job.JobFunction;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.LoaderBuilder;
import com.evrotia.app.net.SingleLoaderBuilder;
import com.evrotia.app.net.SuccessListener;
import com.evrotia.app.ui.views.JobFunctionNotSetView;
import com.evrotia.app.ui.views.RecruitmentListHeaderView;
import com.evrotia.app.ui.views.ReloadFrameLayout;
import com.evrotia.app.ui.views.TransitionLoadingView;
import com.evrotia.app.utils.DeviceUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class JobTransitionListFragment extends BaseListFragment implements
        View.OnClickListener {
    /**
     * The last function read from the profile; while null, buildUrl returns null and reload shows
     * the unset state.
     */
    private JobFunction user;
    JobFunctionNotSetView footerView;
    RecruitmentListHeaderView header;

    TransitionLoadingView transitionLoadingView;
    View guideMask;
    /**
     * True only on the first resume recorded in shared preferences.
     */
    boolean showTransitionGuide = false;

    /**
     * Compares by reference, so a new function object counts as a change even with equal content;
     * while no function exists both values stay null and every call reports a change.
     */
    private boolean updateUser() {
        boolean userChanged = user == null
                || user != BaoApplication.getComponent().profile.function;
        if (userChanged) {
            user = BaoApplication.getComponent().profile.function;
        }
        return userChanged;
    }

    @Override
    protected PagedListAdapter createAdapter(JSONObject root) {
        // Row items are later handled in onItemClick as string maps.
        return new SalaryListAdapter(this, getActivity(), "items");
    }

    @Override
    protected LoaderBuilder createLoader(SuccessListener successListener) {
        return new SingleLoaderBuilder(successListener);
    }

    @Override
    protected String buildUrl(int page) {
        // A null URL is the signal reload uses to show the unset-function state instead of
        // loading.
        if (user == null) {
            return null;
        }
        // The page number is ignored, so every page request uses the same URL.
        return ApiUrls.jobTransitionUrl(user.getId());
    }

    @Override
    public void onClick(View v) {
        // Opens the function category picker; both the header and the footer use this listener.
        getActivity().startActivity(
                new Intent(getActivity(), JobFunctionCategoryActivity.class));
    }

    /**
     * Uses its own layout, which must hold the ids looked up here and in the base class: listView,
     * transitionLoading and starterGuideMask.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater
                .inflate(R.layout.fragment_job_transition_list, container, false);
    }

    @Override
    public void onItemClick(AdapterView l, View v, int position, long id) {
        Object item = l.getAdapter().getItem(position);
        if (item != null) {
            // Rows are cast unchecked to string maps and must have a name key.
            LinkedHashMap<String, String> map = (LinkedHashMap<String, String>) item;
            String titleName = map.get("name");
            // Builds the query and label; for example, name A with city B gives
            // title_name=enc(A)&city=enc(B) and label A+B, and without a city it gives only
            // title_name and the bare name.
            String url = "title_name=" + ApiUrls.encode(titleName);
            String city = BaoApplication.getComponent().getCity();
            if (!TextUtils.isEmpty(city)) {
                url += "&city=" + ApiUrls.encode(city);
                titleName += "+" + city;
            }
            LabeledValue value = new LabeledValue(url, titleName);
            RecruitmentSearchResultActivity_.intentForFragment(this)
                    .keyword(value).start();
        }
    }

    public void onResume() {
        // Must run before super.onResume, which reads needsReload; a function change forces a
        // reload even when none was pending.
        needsReload = updateUser() || needsReload;
        SharedPreferences pref = getActivity().getSharedPreferences(
                "StarterPref", Context.MODE_PRIVATE);
        // Defaults to true, so the guide shows on the first resume and the flag is written false
        // at once; later resumes hide the mask.
        showTransitionGuide = pref.getBoolean("CareerTransition", true);
        if (showTransitionGuide) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("CareerTransition", false);
            editor.apply();
        } else {
            // guideMask comes from onViewCreated, so this relies on the view already existing at
            // resume.
            guideMask.setVisibility(View.GONE);
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        transitionLoadingView = (TransitionLoadingView) view
                .findViewById(R.id.transitionLoading);
        guideMask = view.findViewById(R.id.starterGuideMask);

        header = new RecruitmentListHeaderView(getActivity());
        // The header starts hidden and is wrapped in a LinearLayout so it gets match-parent width
        // and wrap-content height inside the list.
        header.setVisibility(View.GONE);
        header.hideButton();
        header.setOnClickListener(JobTransitionListFragment.this);
        LinearLayout headerWrapper = new LinearLayout(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        headerWrapper.addView(header, params);
        // Added after the base onViewCreated, so this footer sits below the base class's load-more
        // footer.
        listView.addHeaderView(headerWrapper);

        footerView = new JobFunctionNotSetView(getActivity());
        footerView.setText("设定职位，为您自动分析可转职职位");
        footerView.setOnClickListener(this);
        listView.addFooterView(footerView);
        // ProgressHider becomes the response listener, called after each rendered page.
        setListener(new ProgressHider(this));
    }

    @Override
    public void reload() {
        // No function means no URL. When offline and a bad-network view exists, that view is shown
        // and nothing else changes; otherwise the list is cleared and the footer prompt is shown.
        if (TextUtils.isEmpty(buildUrl(1))) {
            if (getActivity() != null) {
                ReloadFrameLayout loadingView = getBadNetworkView();
                if (!DeviceUtils.isNetworkAvailable(getActivity())) {
                    if (null != loadingView) {
                        loadingView.show();
                        return;
                    }
                } else {
                    loadingView.hide();
                }
            }
            header.setVisibility(View.GONE);
            footerView.show();
            // Clearing the adapter drops rows left from an earlier function.
            listView.setAdapter(null);
        } else {
            // Only when a URL exists does the transition loading view appear and the base reload
            // run.
            transitionLoadingView.show();
            super.reload();
        }
    }
}
