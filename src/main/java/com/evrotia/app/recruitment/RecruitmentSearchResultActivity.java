/*
 * Shows recruitment search results for either an exact company-and-title query or a fuzzy
 * condition query, whichever params object is non-null. afterViews sets up the header and row
 * clicks. reload builds a fresh adapter and sends the search request, and its response comes back
 * in onAjaxSuccess to fill the list and the header. onResume and header mode changes both call
 * reload. The adapter's salary is sent with the query and set on each row: the session salary in
 * DIFF mode, otherwise 0.
 */
package com.evrotia.app.recruitment;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.common.AjaxBaseActivity;
import com.evrotia.app.common.NetworkAccessor;
import com.evrotia.app.common.RecruitmentListMode;
import com.evrotia.app.common.TitleBar;
import com.evrotia.app.common.adapter.ListAdapter;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.Urls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecruitmentSearchResultActivity extends AjaxBaseActivity
        implements RecruitmentListHeaderView.OnListModeChangedListener
{
    TitleBar titlebar;
    ListView listView;

    private Adapter adapter;
    private RecruitmentSearchResultHeader header;
    private RecruitmentListMode listMode;
    /**
     * Cached copies compared in onResume to decide on a reload; they start as null and 0.
     */
    private int salary;

    ExactRecruitmentSearchParams exactRecruitmentSearchParams;
    FuzzyRecruitmentSearchParams fuzzyRecruitmentSearchParams;

    @Override
    public void onResume() {
        super.onResume();
        boolean shouldReload = false;
        // A reload runs if either the list mode or the session salary differs from its cached
        // copy. As both start unset, the first resume loads whenever the mode is non-null or the
        // salary is nonzero.
        if (listMode != RecruitmentListMode.getMode(this)) {
            listMode = RecruitmentListMode.getMode(this);
            shouldReload = true;
        }
        if (salary != BaoApplication.getSession().homeData.salary) {
            salary = BaoApplication.getSession().homeData.salary;
            shouldReload = true;
        }
        if(shouldReload)
            reload();
    }

    void afterViews() {
        // Dividers stay off until onAjaxSuccess finds at least one row.
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);

        // The boolean tells the header whether this is an exact search, which gates its like tips
        // and button.
        header = new RecruitmentSearchResultHeader(this, exactRecruitmentSearchParams != null);
        header.setOnListModeChangedListener(this);
        if (exactRecruitmentSearchParams != null) {
            header.noRecordBar.setText("暂无发现 “" + exactRecruitmentSearchParams.companyName + "-" + exactRecruitmentSearchParams.titleName + "” 招聘信息");
            // Like handling applies only when the exact search carries a job id. An already liked
            // job just shows the saved tip and hides the button.
            if (exactRecruitmentSearchParams.getJobId() != null) {
                if (exactRecruitmentSearchParams.isLiked()) {
                    header.markTips.setText("您已收藏本职位，发现招聘信息后会通知您");
                    header.likeButton.setVisibility(View.GONE);
                } else {
                    header.likeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AjaxLoader.AjaxBody body = new AjaxLoader.AjaxBody();
                            body.put("like", "1");
                            AjaxLoader.post(RecruitmentSearchResultActivity.this,
                                    Urls.likeJob(exactRecruitmentSearchParams.getJobId()), body, new AjaxLoader.Callback() {
                                @Override
                                public void beforeAjax() {

                                }

                                @Override
                                public void afterAjax(AjaxLoader.AjaxTask task) {

                                }

                                @Override
                                public void onAjaxSuccess(JSONObject json) {
                                    NetworkAccessor.showMessage(RecruitmentSearchResultActivity.this, "收藏成功，有招聘信息会通知您");
                                    setResult(RESULT_OK);
                                    finish();
                                }

                                @Override
                                public void onAjaxFailure(int httpStatusCode, JSONObject json, String errorMessage) {
                                    // A 304 status is handled as already liked, so the screen
                                    // closes with RESULT_OK just as on success; any other failure
                                    // keeps the screen open.
                                    if (httpStatusCode == 304) {
                                        NetworkAccessor.showMessage(RecruitmentSearchResultActivity.this, "你已收藏该职位");
                                        setResult(RESULT_OK);
                                        finish();
                                    } else
                                        NetworkAccessor.showMessage(RecruitmentSearchResultActivity.this, "收藏失败，请稍后重试");
                                }
                            });
                        }
                    });
                }
            }
        } else {
            titlebar.setTitle(fuzzyRecruitmentSearchParams.title);
        }
        listView.addHeaderView(header);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header view, so list rows are shifted by one: position 3 opens
                // adapter item 2.
                if (position > 0) {
                    Recruitment data = (Recruitment) adapter.getItem(position - 1);
                    RecruitmentDetailActivity_.intent(RecruitmentSearchResultActivity.this).recruitmentId(data.getId()).start();
                }
            }
        });
    }

    @Override
    protected void onAjaxSuccess(JSONObject json) throws JSONException {
        boolean hasResult = true;
        boolean hasRecommend = false;

        // Falls back to the "alternative" array only when "recruitments" is missing or empty;
        // hasRecommend is set only if that fallback has entries.
        JSONArray jsonArray = json.optJSONArray("recruitments");
        if (jsonArray == null || jsonArray.length() == 0) {
            hasResult = false;
            jsonArray = json.optJSONArray("alternative");
            if (jsonArray != null && jsonArray.length() > 0)
                hasRecommend = true;
        }

        // Rows from whichever array was chosen replace the old contents.
        adapter.clear();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Recruitment item = Recruitment.parse(jsonObject);
                adapter.getList().add(item);
            }
        }
        if (adapter.getList().size() > 0) {
            listView.setHeaderDividersEnabled(true);
            listView.setFooterDividersEnabled(true);
        }
        adapter.notifyDataSetChanged();

        ArrayList<Pair<String, Boolean>> states = null;
        // Each key under "states" names a source with a done flag, true only when its value is 1.
        // The list is reversed relative to key iteration order before it goes to the header.
        if (json.has("states")) {
            JSONObject statesJson = json.getJSONObject("states");

            states = new ArrayList<Pair<String, Boolean>>();
            Iterator<String> iterator = statesJson.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                states.add(new Pair<>(key, statesJson.getInt(key) == 1));
            }
            Collections.reverse(states);
        }
        // The last argument is true for fuzzy searches and for exact searches whose job is already
        // liked, which keeps the header's like button hidden.
        header.updateHeader(states, hasResult, hasRecommend,
                exactRecruitmentSearchParams == null ||
                (exactRecruitmentSearchParams.getJobId() != null && exactRecruitmentSearchParams.isLiked()));
    }

    @Override
    protected void onAjaxFailure(String url, int httpStatusCode) {
        // ignore
    }

    @Override
    public void reload() {
        // A new adapter on each reload drops the old rows. In DIFF mode it carries the session
        // salary, e.g. 8000, otherwise 0, and the same value goes into the search URL.
        adapter = new Adapter(this, listMode == RecruitmentListMode.DIFF ? salary : 0);
        listView.setAdapter(adapter);

        if (exactRecruitmentSearchParams != null)
            ajax(Urls.searchRecruitmentResult(exactRecruitmentSearchParams.companyName,
                    exactRecruitmentSearchParams.titleName, adapter.salary));
        else
            ajax(Urls.searchRecruitmentResult(fuzzyRecruitmentSearchParams.conditions, adapter.salary));
    }

    @Override
    public void onChangedTo(RecruitmentListMode mode) {
        // Stored before reload so the new adapter picks up this mode's salary rule.
        this.listMode = mode;
        reload();
    }

    public static class Adapter extends ListAdapter<Recruitment, RecruitmentListItemView> {
        private final int salary;
        protected Adapter(Context context, int salary) {
            super(context);
            this.salary = salary;
        }

        @Override
        protected void bindView(RecruitmentListItemView view, Recruitment data) {
            view.bind(data);
        }

        @Override
        protected RecruitmentListItemView newView(Context context) {
            RecruitmentListItemView view = new RecruitmentListItemView(context);
            view.showIgnoreButton(false);
            // Each row is built with the adapter's salary and without the ignore button.
            view.userSalary = salary;
            return view;
        }
    }
}
