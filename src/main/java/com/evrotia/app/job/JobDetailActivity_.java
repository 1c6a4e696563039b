/*
 * Extends JobDetailActivity with the wiring it relies on. onCreate makes this instance's notifier
 * current so init_ can register for view callbacks and read preferences, dimensions and intent
 * extras. It then sets the content view, and the setContentView override fires onViewChanged,
 * which assigns every view field and calls afterViews. Three parent methods are deferred onto a
 * main-looper Handler, and results for request code 10018 are routed to on_FAV_JOB. The nested
 * IntentBuilder_ stores jobId, companyName and fromCompany under the same keys that injectExtras_
 * reads back.
 */
package com.evrotia.app.job;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evrotia.app.prefs.SharePref_;
import com.evrotia.app.topics.JobDetailComment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class JobDetailActivity_
    extends JobDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in init_; notifyViewChanged on it is what triggers
     * onViewChanged for this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so the deferred parent calls below always run on the UI thread,
     * whichever thread asked for them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_, because registerOnViewChangedListener adds to whichever
        // notifier is current; the previous one is restored after super.onCreate so views created
        // later do not register with this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so sharePref, the two dimensions and the extras are already
        // set when the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate has returned; the override below notifies this instance's own
        // notifier, so view fields are assigned and afterViews runs at this point.
        setContentView(2130968647);
    }

    private void init_(Bundle savedInstanceState) {
        sharePref = new SharePref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        // getDimensionPixelSize returns whole pixels, rounding the scaled dimension for the
        // current screen density.
        job_detail_welfare_item_height = resources_.getDimensionPixelSize(2131361871);
        job_detail_welfare_divider_height = resources_.getDimensionPixelSize(2131361870);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies only after the parent has installed the content, so findViewById
        // in onViewChanged can see the new views.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Starting point for opening this screen: chain jobId, companyName and fromCompany, then call
     * start or startForResult.
     */
    public static JobDetailActivity_.IntentBuilder_ intent(Context context) {
        return new JobDetailActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the field's type; an id absent from the layout leaves the field
        // null, while a view of another type throws ClassCastException here.
        vSalaryStructuresLine = ((View) hasViews.findViewById(2131427545));
        vSalaryBar2 = ((SalaryBar) hasViews.findViewById(2131427553));
        vBaseSalary = ((SalaryComponentView) hasViews.findViewById(2131427547));
        vSalaryBarListLine = hasViews.findViewById(2131427550);
        recruitmentButton = ((RecruitmentSearchButton) hasViews.findViewById(2131427523));
        vSalaryBar4 = ((SalaryBar) hasViews.findViewById(2131427555));
        recruitmentBox = ((JobRecruitmentBox) hasViews.findViewById(2131427379));
        titlebar = ((LeftAlignedTitleBar) hasViews.findViewById(2131427351));
        page = ((LinearLayout) hasViews.findViewById(2131427431));
        companyRankTitle = ((TextView) hasViews.findViewById(2131427534));
        vWelfareGrid = ((GridView) hasViews.findViewById(2131427558));
        likeIcon = ((ImageView) hasViews.findViewById(2131427468));
        vWelfareGridLine = hasViews.findViewById(2131427557);
        bottomView = hasViews.findViewById(2131427515);
        vAllowance = ((SalaryComponentView) hasViews.findViewById(2131427549));
        vSalaryBar3 = ((SalaryBar) hasViews.findViewById(2131427554));
        likeButton = hasViews.findViewById(2131427521);
        vBonus = ((SalaryComponentView) hasViews.findViewById(2131427548));
        companyRank = ((ListView) hasViews.findViewById(2131427535));
        vSalaryBar1 = ((SalaryBar) hasViews.findViewById(2131427552));
        vSalaryBarList = hasViews.findViewById(2131427551);
        vSalaryStructures = hasViews.findViewById(2131427546);
        commentPnl = ((JobDetailComment) hasViews.findViewById(2131427532));
        likeText = ((TextView) hasViews.findViewById(2131427522));
        rank = ((LinearLayout) hasViews.findViewById(2131427533));
        jobDetailHeader = ((JobDetailHeader) hasViews.findViewById(2131427531));
        scrollView = ((ScrollView) hasViews.findViewById(2131427352));
        vSalaryBar5 = ((SalaryBar) hasViews.findViewById(2131427556));
        // Called only after all fields are assigned, so the parent's afterViews can use any of
        // them.
        afterViews();
    }

    private void injectExtras_() {
        // When the extras are null or a key is absent, the field keeps its previous value instead
        // of being reset.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("jobId")) {
                jobId = extras_.getString("jobId");
            }
            if (extras_.containsKey("companyName")) {
                companyName = extras_.getString("companyName");
            }
            if (extras_.containsKey("fromCompany")) {
                fromCompany = extras_.getBoolean("fromCompany");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras whenever a new intent is set, so jobId, companyName and fromCompany
        // follow the latest intent; the views are not rebound.
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10018 is handled, passing the raw result code and data on; any other
        // code stops after super.
        switch (requestCode) {
            case  10018 :
                on_FAV_JOB(resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    public void delaySearchRecruitment() {
        // Defers the parent's search by 5000 ms; each call posts a new runnable, so two calls lead
        // to two searches rather than restarting the timer.
        handler_.postDelayed(new Runnable() {

            @Override
            public void run() {
                JobDetailActivity_.super.delaySearchRecruitment();
            }
        }
        , 5000);
    }

    @Override
    public void resetScroll() {
        // The parent's reset runs at least 50 ms later, after the current call stack has returned
        // and after messages already queued on the main looper.
        handler_.postDelayed(new Runnable() {

            @Override
            public void run() {
                JobDetailActivity_.super.resetScroll();
            }
        }
        , 50);
    }

    @Override
    public void share() {
        // Returns at once; the parent's share runs about 50 ms later on the main thread.
        handler_.postDelayed(new Runnable() {

            @Override
            public void run() {
                JobDetailActivity_.super.share();
            }
        }
        , 50);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<JobDetailActivity_.IntentBuilder_>
    {

        /**
         * When non-null, startForResult launches through this fragment instead of the context.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, JobDetailActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Going through the fragment delivers the result to that fragment's onActivityResult
            // rather than to the context's.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }

        /**
         * Each setter stores under the exact key injectExtras_ checks; if one string is changed
         * without the other, the value is dropped on arrival without any error.
         */
        public JobDetailActivity_.IntentBuilder_ jobId(String jobId) {
            return super.extra("jobId", jobId);
        }

        public JobDetailActivity_.IntentBuilder_ companyName(String companyName) {
            return super.extra("companyName", companyName);
        }

        public JobDetailActivity_.IntentBuilder_ fromCompany(boolean fromCompany) {
            return super.extra("fromCompany", fromCompany);
        }

    }

}
