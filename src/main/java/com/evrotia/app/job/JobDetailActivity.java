/*
 * Detail page for the job id passed in. afterViews wires the title bar menu and the recruitment
 * box, then reload fetches the job. onAjaxSuccess fills the header, salary structure, salary-range
 * bars, welfare grid, company ranking, comment topic and like button. It then reveals the page,
 * and one second later it starts the recruitment search. The job, city, company id, title id and
 * like actor it stores are later used by share, the menu and the topic page, so those actions
 * depend on a completed load. The comment topic is shared through TopicStore and TopicCache. It is
 * added on load, refreshed from the cache on resume and removed on stop.
 */
package com.evrotia.app.job;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.common.base.Optional;
import com.evrotia.app.R;
import com.evrotia.app.common.AjaxBaseActivity;
import com.evrotia.app.common.NetworkAccessor;
import com.evrotia.app.common.animation.ActivityAnimation;
import com.evrotia.app.common.generic.Callback1;
import com.evrotia.app.db.Topic;
import com.evrotia.app.dialogs.ShareDialog;
import com.evrotia.app.entities.JobDetail;
import com.evrotia.app.network.Urls;
import com.evrotia.app.prefs.SharePref_;
import com.evrotia.app.rank.CompanyRankItem;
import com.evrotia.app.recruitment.ExactRecruitmentSearchParams;
import com.evrotia.app.recruitment.RecruitmentSearchResultActivity_;
import com.evrotia.app.search.SearchError;
import com.evrotia.app.share.ShareManager;
import com.evrotia.app.topics.JobDetailComment;
import com.evrotia.app.topics.JobTopicsActivity_;
import com.evrotia.app.topics.TopicCache;
import com.evrotia.app.topics.TopicParser;
import com.evrotia.app.topics.TopicStore;
import com.evrotia.app.utils.BitmapHelper;
import com.evrotia.app.utils.ErrorHandler;
import com.evrotia.app.utils.JsonParser;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.DimensionPixelSizeRes;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.job_detail_activity)
public class JobDetailActivity extends AjaxBaseActivity {

    @ViewById
    LeftAlignedTitleBar titlebar;

    @ViewById
    ScrollView scrollView;

    @ViewById
    View bottomView;

    @ViewById
    JobDetailHeader jobDetailHeader;

    @DimensionPixelSizeRes(R.dimen.job_detail_welfare_divider_height)
    int job_detail_welfare_divider_height;

    @DimensionPixelSizeRes(R.dimen.job_detail_welfare_item_height)
    int job_detail_welfare_item_height;

    @ViewById
    LinearLayout rank;

    @ViewById
    ListView companyRank;

    @ViewById
    LinearLayout page;

    @ViewById
    JobDetailComment commentPnl;

    @ViewById
    View likeButton;

    @ViewById
    ImageView likeIcon;

    @ViewById
    TextView likeText;

    @ViewById
    SalaryBar vSalaryBar1;

    @ViewById
    SalaryBar vSalaryBar2;

    @ViewById
    SalaryBar vSalaryBar3;

    @ViewById
    SalaryBar vSalaryBar4;

    @ViewById
    SalaryBar vSalaryBar5;

    @ViewById
    SalaryComponentView vBaseSalary;

    @ViewById
    SalaryComponentView vBonus;

    @ViewById
    SalaryComponentView vAllowance;

    @ViewById
    GridView vWelfareGrid;

    @ViewById
    TextView companyRankTitle;

    @ViewById
    JobRecruitmentBox recruitmentBox;

    @ViewById
    RecruitmentSearchButton recruitmentButton;

    @ViewById
    View vSalaryBarList;

    @ViewById
    View vSalaryBarListLine;

    @ViewById
    View vSalaryStructures;

    @ViewById
    View vSalaryStructuresLine;

    @ViewById
    View vWelfareGridLine;

    @Extra
    String jobId;

    @Extra
    String companyName;

    boolean fromCompany = false;

    private JobDetail currentJob;

    private String currentCity;

    private String companyId;

    private String titleId;

    private Topic topic;

    private JobDetailLikeActor likeActor;

    private int salary;

    @Pref
    SharePref_ sharePref;

    JobDetailMenu jobDetailMenu;

    private ShareDialog.AgentHolder agentHolder = new ShareDialog.AgentHolder();

    @AfterViews
    void afterViews() {
        // Lets a tap on the title bar scroll the content back to the top.
        titlebar.setScrollTopListener(scrollView);
        titlebar.setTitleText(companyName);
        // Both stay hidden until a load succeeds. INVISIBLE keeps the scroll view's space in the
        // layout.
        bottomView.setVisibility(View.GONE);
        scrollView.setVisibility(View.INVISIBLE);

        jobDetailMenu = JobDetailMenu_.build(this);
        jobDetailMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                jobDetailMenu.hidePopup();
                switch (id) {
                    case R.id.outbox_share:
                        jobDetailMenu.hidePopup();
                        share();
                        break;
                    // The company entry closes this page and, unless it was opened from a company,
                    // opens the company page.
                    case R.id.vCompanyIntro:
                        gotoCompany();
                        break;
                }
            }
        });

        titlebar.setMenuBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jobDetailMenu.showPopup(titlebar.menuBtn);
            }
        });

        // When the recruitment button finishes its own search, the box below shows the result.
        recruitmentButton.onDataLoaded(new Callback1<JSONObject>() {
            @Override
            public void callback(JSONObject json) {
                recruitmentBox.bind(json);
            }
        });

        reload();
    }

    /**
     * Runs on the UI thread one second after being called. It does nothing if the activity is
     * finishing or bottomView is not visible, and bottomView only becomes visible after a load.
     * The search uses the job name the header took from the response.
     */
    @UiThread(delay = 1000)
    void delaySearchRecruitment() {
        if (!isFinishing() && bottomView.getVisibility() == View.VISIBLE) {
            recruitmentButton.load(companyName, jobDetailHeader.getJobName());
        }
    }

    @Override
    public void reload() {
        ajax(Urls.jobDetail(jobId));
    }

    @Override
    protected void onAjaxSuccess(JSONObject json) {
        // SearchError.check returns true when it has already handled an error response, so nothing
        // is filled in.
        if (SearchError.check(this, json)) {
            return;
        }

        try {
            JSONObject jobJSON = json.getJSONObject("job");
            JobDetail job = new JobDetail(jobJSON);
            jobDetailHeader.bind(job);
            salary = job.getAvgSalary();

            // A missing "salary_avg" gives 0, which makes every component percentage 0 instead of
            // dividing by zero.
            showSalaryStructures(JsonParser.optInteger(jobJSON, "salary_avg", 0),
                    json.optJSONObject("salary_structure"));

            showSalaryRanges(json.optJSONArray("salary_range"));

            showWelFares(json.optJSONArray("welfare"));

            companyId = JsonParser.optString(jobJSON, "company_sid", "");
            titleId = JsonParser.optString(jobJSON, "title_sid", "");

            // A missing "city" falls back to the default label. An explicit empty city hides the
            // ranking instead.
            String city = jobJSON.optString("city", "全国");
            // The ranking is built only when both a city and ranking entries are present;
            // otherwise its title and list are hidden together.
            if (!TextUtils.isEmpty(city) && !CompanyRankItem.isRankListEmpty(json)) {
                companyRankTitle.setText(job.getName() + " 在 " + city + " 的公司排行");
                CompanyRankItem.createItems(this, rank, json, job.getId());
            } else {
                companyRankTitle.setVisibility(View.GONE);
                rank.setVisibility(View.GONE);
            }

            fillTopicBox(json.optJSONObject("comment"));

            // Stored only after every section parsed. share() checks currentJob, so it does
            // nothing until a load completes.
            currentJob = job;
            currentCity = city;

            // This creates likeActor, which the recruitment click handler reads, so it must run
            // before that listener is set below.
            showLikeButton();

            bottomView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);

            resetScroll();
            recruitmentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickRecruitmentSearchButton();
                }
            });
            // Scheduled last, after bottomView is visible, so the delayed check passes.
            delaySearchRecruitment();
        } catch (JSONException e) {
            ErrorHandler.handle(e);
            NetworkAccessor.showMessage(this, "未知错误");
            finish();
        }
    }

    void onClickRecruitmentSearchButton() {
        ExactRecruitmentSearchParams params = new ExactRecruitmentSearchParams(
                companyName, jobDetailHeader.getJobName());
        // Passes whether the user liked this job to the search page; likeActor exists only after a
        // successful load.
        params.setJobInfo(jobId, likeActor.isLiked());
        RecruitmentSearchResultActivity_.intent(this)
                .exactRecruitmentSearchParams(params)
                .startForResult(10018);
    }

    void resetScroll() {
        scrollView.smoothScrollTo(0, 0);
    }

    private void showWelFares(JSONArray welfare) throws JSONException {
        if (welfare == null || welfare.length() <= 0) {
            vWelfareGrid.setVisibility(View.GONE);
            vWelfareGridLine.setVisibility(View.GONE);
            return;
        }

        CharSequence[] values = new CharSequence[welfare.length()];
        for (int i = 0; i < values.length; ++i) {
            values[i] = welfare.getString(i);
        }
        vWelfareGrid.setAdapter(new ArrayAdapter<CharSequence>(this,
                R.layout.job_detail_welfare_item, values));
        // Three items per row; the grid height covers every row plus the dividers between them
        int rows = (int) Math.ceil(values.length / 3.0f);
        ViewGroup.LayoutParams lp = vWelfareGrid.getLayoutParams();
        // For example, 7 welfare items give ceil(7 / 3.0) = 3 rows, so the height is 3 item
        // heights plus 2 divider heights.
        int height = job_detail_welfare_item_height * rows;
        if (rows > 1) {
            height += job_detail_welfare_divider_height * (rows-1);
        }
        lp.height = height;
        // lp is the grid's own params object, so setting it back only applies the new height and
        // requests a relayout.
        vWelfareGrid.setLayoutParams(vWelfareGrid.getLayoutParams());
        vWelfareGrid.setVisibility(View.VISIBLE);
        vWelfareGridLine.setVisibility(View.VISIBLE);
    }

    /**
     * The section is shown only if at least one of base, bonus and allowance has samples. A
     * missing "salary_structure" hides it at once.
     */
    private void showSalaryStructures(int salary, JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            vSalaryStructures.setVisibility(View.GONE);
            vSalaryStructuresLine.setVisibility(View.GONE);
            return;
        }

        int r1 = setSalaryStructure(vBaseSalary, jsonObject.optJSONArray("base"), salary);
        int r2 = setSalaryStructure(vBonus, jsonObject.optJSONArray("bonus"), salary);
        int r3 = setSalaryStructure(vAllowance, jsonObject.optJSONArray("allowance"), salary);

        if (r1 > 0 || r2 > 0 || r3 > 0) {
            vSalaryStructures.setVisibility(View.VISIBLE);
            vSalaryStructuresLine.setVisibility(View.VISIBLE);
        } else {
            vSalaryStructures.setVisibility(View.GONE);
            vSalaryStructuresLine.setVisibility(View.GONE);
        }
    }

    /**
     * Each entry is a two-element array of [average, sample count]. A missing array or index reads
     * as 0, because JSONArray.isNull is true past the end. The percentage is this part's share of
     * the job's average, truncated: 6000 against an average of 8000 gives 75. The sample count is
     * returned so the caller can decide whether to show the section.
     */
    private int setSalaryStructure(SalaryComponentView view, JSONArray entry, int avgSalary) throws JSONException {
        int average = 0;
        if (entry != null && !entry.isNull(0)) {
            average = entry.getInt(0);
        }
        int sampleCount = 0;
        if (entry != null && !entry.isNull(1)) {
            sampleCount = entry.getInt(1);
        }
        view.setValue(average);
        view.setRecordCount(sampleCount);
        int percentage = 0;
        if (avgSalary != 0) {
            percentage = average * 100 / avgSalary;
        }
        view.setPercentage(percentage);
        return sampleCount;
    }

    /**
     * Needs currentJob set first, since the actor is built around it. update then draws the
     * current liked state.
     */
    private void showLikeButton() {
        likeActor = new JobDetailLikeActor(this, currentJob,
                likeButton, likeIcon, likeText);
        bottomView.setVisibility(View.VISIBLE);
        likeActor.update();
    }

    /**
     * When the response carries a usable topic, it is registered with the store and the cache and
     * bound to the panel. The "more" link opens the job's topic list with this topic on top.
     * Otherwise any topic from an earlier load is dropped from the cache, and the panel is hidden.
     */
    private void fillTopicBox(JSONObject jsonObject) {
        if (jsonObject != null) {
            Optional<Topic> topic = TopicParser.convert(jsonObject);
            if (topic.isPresent()) {
                this.topic = topic.get();

                TopicStore.getInstance().update(this.topic);
                TopicCache.getInstance().add(this.topic);
                TopicCache.getInstance().update(this.topic);

                updateTopic();
                commentPnl.getMoreTopic().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JobTopicsActivity_.intent(JobDetailActivity.this).companyName(companyName)
                                .companyId(companyId).titleId(titleId)
                                .topTopic(JobDetailActivity.this.topic).start();
                    }
                });

                commentPnl.getMoreTopic().setVisibility(View.VISIBLE);
                commentPnl.setVisibility(View.VISIBLE);
                return;
            }
        }

        if (topic != null) {
            TopicCache.getInstance().remove(topic);
            Log.e("JobDetail", "topic should be null");
        }
        topic = null;
        commentPnl.setVisibility(View.GONE);
    }

    /**
     * The topic page can change the cached copy, for example its counts. On return, the changing
     * fields are copied from the cache into the held topic, and the panel is rebound.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (topic != null) {
            Topic cache = TopicCache.getInstance().get(topic.getTopicId());
            if (cache != null) {
                TopicParser.copyDynamicFields(this.topic, cache);
                updateTopic();
            }
        }
    }

    private void updateTopic() {
        commentPnl.bind(topic, true, "job_detail", false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the add in fillTopicBox, so the cache does not hold this page's topic after
        // it is stopped.
        TopicCache.getInstance().remove(topic);
    }

    @Override
    protected void onAfterAjax(boolean success){
        super.onAfterAjax(success);
        if (success && currentJob == null) {

        }
    }

    private void gotoCompany() {
        // Finishes first so this page is not left under the company page. When not opened from a
        // company, the back-style transition is used and the company page opens.
        this.finish();
        if (!fromCompany) {
            ActivityAnimation.toPrevious(this);
            CompanyActivity_.intent(this).companyId(companyId).companyName(companyName).start();
        }
    }

    @Click
    void share() {
        // Does nothing until a job has loaded. The title bar and page are captured into one image,
        // which is shared together with the job's company, name, id, average salary and city.
        if (currentJob == null) {
            return;
        }
        Bitmap bitmap = BitmapHelper.captureAndCombine(titlebar, page);
        new ShareDialog(this, agentHolder).setBitmap(bitmap)
                .setFromPage("jobDetail")
                .setPolice(new ShareManager.JobDetail(currentJob.getCompanyName(),
                currentJob.getName(), currentJob.getId(), currentJob.getAvgSalary(),
                currentCity)).show();
    }

    void on_FAV_JOB(int result, Intent data) {
        if (result == RESULT_OK) {
            likeActor.setLiked(true);
            likeActor.update();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the share agents so a share flow started from the dialog
        // receives its outcome.
        agentHolder.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows up to five salary bars, one per range entry; entries beyond five are ignored. All bars
     * are hidden first, so a shorter list after a reload leaves no stale bars. Each bar gets its
     * label and count, and then the largest count, so it can size itself against it. With counts
     * 3, 9 and 6, each bar is given 9. If every count is 0, the whole section is hidden.
     */
    private void showSalaryRanges(JSONArray array) throws JSONException {
        if (array == null || array.length() <= 0) {
            vSalaryBarList.setVisibility(View.GONE);
            vSalaryBarListLine.setVisibility(View.GONE);
            return;
        }

        SalaryBar bars[] = { vSalaryBar1, vSalaryBar2, vSalaryBar3, vSalaryBar4, vSalaryBar5 };

        int counter = Math.min(array.length(), bars.length);
        int maxCount = 0;
        for (int i = 0; i < bars.length; i++) {
            bars[i].setVisibility(View.GONE);
        }
        for (int i = 0; i < counter; i++) {
            SalaryBar salaryBar = bars[i];
            JSONObject json = array.getJSONObject(i);
            int count = json.getInt("count");
            salaryBar.setValue(json.getString("salary_avg"), count);
            salaryBar.setVisibility(View.VISIBLE);
            if (count > maxCount) {
                maxCount = count;
            }
        }

        for (int i = 0; i < counter; i++) {
            bars[i].adjustHeight(maxCount);
        }

        if (maxCount > 0) {
            vSalaryBarList.setVisibility(View.VISIBLE);
            vSalaryBarListLine.setVisibility(View.VISIBLE);
        } else {
            vSalaryBarList.setVisibility(View.GONE);
            vSalaryBarListLine.setVisibility(View.GONE);
        }
    }
}
