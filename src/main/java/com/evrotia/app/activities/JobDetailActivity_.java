/*
 * Extends JobDetailContent by creating a SharePrefs data source, reading the welfare row height
 * and spacing dimensions and three job extras, setting the job_detail layout and binding its many
 * views before setupViews runs. A result for request code 10018 goes to onLoginResult.
 * scrollToTop, share and updateFavoriteState are overridden to post the inherited version to the
 * main looper after a delay: 50 ms for the first two and 5000 ms for the last, so callers return
 * at once. onCreate, the setContentView overloads and setIntent follow the same injectionHelper
 * and extras order as the other activities.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.prefs.SharePrefs;
import com.evrotia.app.ui.views.CircleStatView;
import com.evrotia.app.ui.views.CountBarView;
import com.evrotia.app.ui.views.JobCardView;
import com.evrotia.app.ui.views.JobDetailCommentView;
import com.evrotia.app.ui.views.LeftAlignedTitleBar;
import com.evrotia.app.ui.views.SearchIndicatorView;
import com.evrotia.app.ui.views.SearchResultsView;

public final class JobDetailActivity_ extends JobDetailContent
    implements org.a.a.c.a_2, org.a.a.c.b_2
{

    private final org.a.a.c.c injectionHelper = new org.a.a.c.c();
    /**
     * Built in the constructor on the main looper, so it exists before onCreate and its runnables
     * run on the UI thread whichever thread posts them.
     */
    private Handler mainHandler;

    public JobDetailActivity_()
    {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static JobDetailIntentBuilder jobDetailIntentBuilder(Context context)
    {
        return new JobDetailIntentBuilder(context);
    }

    private void initFromBundle(Bundle bundle)
    {
        // jobDataSource and both dimension fields are set before super.onCreate runs.
        jobDataSource = new SharePrefs(this);
        org.a.a.c.c.a(this);
        Resources resources = getResources();
        // getDimensionPixelSize returns whole pixels, so the row height and spacing are integer
        // pixel values for the current screen density.
        welfareRowHeight = resources.getDimensionPixelSize(R.dimen.job_detail_welfare_item_height);
        welfareRowSpacing = resources.getDimensionPixelSize(R.dimen.job_detail_welfare_divider_height);
        loadExtras();
    }

    private void loadExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            if (bundle.containsKey("companyName"))
                companyName = bundle.getString("companyName");
            if (bundle.containsKey("jobId"))
                jobId = bundle.getString("jobId");
            // fromCompany is read with getBoolean, unlike the two string extras; each key is
            // applied only when present.
            if (bundle.containsKey("fromCompany"))
                fromCompany = bundle.getBoolean("fromCompany");
        }
    }

    @Override
    public void a(org.a.a.c.a_2 views)
    {
        // Several fields carry names unlike their IDs, for example shareLayout is bound to page
        // and favoriteButton to recruitmentButton, so look here before renaming either side.
        shareLayout = (LinearLayout)views.findViewById(R.id.page);
        salaryView = (SearchResultsView)views.findViewById(R.id.recruitmentBox);
        salaryRangeDivider = views.findViewById(R.id.vSalaryBarListLine);
        favoriteButton = (SearchIndicatorView)views.findViewById(R.id.recruitmentButton);
        welfareGrid = (GridView)views.findViewById(R.id.vWelfareGrid);
        listView = (ListView)views.findViewById(R.id.companyRank);
        rankLayout = (LinearLayout)views.findViewById(R.id.rank);
        baseSalaryBar = (CircleStatView)views.findViewById(R.id.vBaseSalary);
        salaryStructureLayout = views.findViewById(R.id.vSalaryStructures);
        // The five salary bars are bound out of order, but each salaryRangeItemN maps to
        // vSalaryBarN.
        salaryRangeItem5 = (CountBarView)views.findViewById(R.id.vSalaryBar5);
        jobInfoView = (JobCardView)views.findViewById(R.id.jobDetailHeader);
        titleBar = (LeftAlignedTitleBar)views.findViewById(R.id.titleBar);
        salaryRangeLayout = views.findViewById(R.id.vSalaryBarList);
        progressView = views.findViewById(R.id.bottomView);
        salaryRangeItem2 = (CountBarView)views.findViewById(R.id.vSalaryBar2);
        allowanceSalaryBar = (CircleStatView)views.findViewById(R.id.vAllowance);
        salaryRangeItem4 = (CountBarView)views.findViewById(R.id.vSalaryBar4);
        rankStatusText = (TextView)views.findViewById(R.id.likeText);
        salaryRangeItem3 = (CountBarView)views.findViewById(R.id.vSalaryBar3);
        scrollView = (ScrollView)views.findViewById(R.id.scrollView);
        commentView = (JobDetailCommentView)views.findViewById(R.id.commentPnl);
        bonusSalaryBar = (CircleStatView)views.findViewById(R.id.vBonus);
        rankContainer = views.findViewById(R.id.likeButton);
        rankImage = (ImageView)views.findViewById(R.id.likeIcon);
        companyRankText = (TextView)views.findViewById(R.id.companyRankTitle);
        welfareLayout = views.findViewById(R.id.vWelfareGridLine);
        salaryStructureDivider = views.findViewById(R.id.vSalaryStructuresLine);
        salaryRangeItem1 = (CountBarView)views.findViewById(R.id.vSalaryBar1);
        // setupViews is called only after every field above is assigned.
        setupViews();
    }

    @Override
    public void onActivityResult(int i, int j, Intent intent)
    {
        super.onActivityResult(i, j, intent);
        switch (i)
        {
        // Only request code 10018 is forwarded; other codes stop at the superclass.
        case 10018:
            onLoginResult(j, intent);
            break;
        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        org.a.a.c.c previousNotifier = org.a.a.c.c.a(injectionHelper);
        initFromBundle(bundle);
        super.onCreate(bundle);
        org.a.a.c.c.a(previousNotifier);
        setContentView(R.layout.job_detail);
    }

    @Override
    public void scrollToTop()
    {
        // Each call queues its own runnable, so two calls within 50 ms scroll twice.
        mainHandler.postDelayed(new Runnable() {

            @Override
            public void run()
            {
                // The qualified super call runs JobDetailContent's version directly; calling
                // scrollToTop() here would hit this override again and re-post without end.
                JobDetailActivity_.super.scrollToTop();
            }
        }, 50L);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        injectionHelper.b(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injectionHelper.b(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injectionHelper.b(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        loadExtras();
    }

    @Override
    public void share()
    {
        mainHandler.postDelayed(new Runnable() {

            @Override
            public void run()
            {
                JobDetailActivity_.super.share();
            }
        }, 50L);
    }

    @Override
    public void updateFavoriteState()
    {
        // The favorite state refresh waits 5000 ms, a hundred times the delay used by the other
        // two.
        mainHandler.postDelayed(new Runnable() {

            @Override
            public void run()
            {
                JobDetailActivity_.super.updateFavoriteState();
            }
        }, 5000L);
    }
}
