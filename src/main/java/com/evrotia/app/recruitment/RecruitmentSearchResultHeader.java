/*
 * Builds the header above the result list: a grid of per-source search states, the animated
 * progress bar, a no-record bar, like tips and button, and a bottom bar holding the list mode
 * switch and a recommend label. The progress animation starts as soon as the header is built.
 * updateHeader fills the grid and decides whether the search is complete. updateViews then picks
 * the visible views for three cases: complete with results, complete without results, and still
 * searching.
 */
package com.evrotia.app.recruitment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.app.common.adapter.UniqueListAdapter;
import com.evrotia.app.job.RecruitmentSearchSourceStateView;
import com.evrotia.app.job.RecruitmentSearchSourceStateView_;

import java.util.List;

public class RecruitmentSearchResultHeader extends LinearLayout {
    private final Adapter adapter;
    private final RecruitmentSearchProgressView searchProgress;
    final RecruitmentListHeaderView bottomBar;
    private final TextView recommendText;
    final TextView markTips;
    final View separator;
    final TextView noRecordBar;
    final View likeButton;
    /**
     * True when built for an exact search; only then are the like tips and button shown when
     * nothing is found.
     */
    public boolean fromJobDetail;

    public RecruitmentSearchResultHeader(Context context, boolean fromJobDetail) {
        super(context);
        this.fromJobDetail = fromJobDetail;

        LayoutInflater.from(context).inflate(R.layout.recruitment_search_result_header, this);
        GridView stateGrid = (GridView) findViewById(R.id.sourceStateView);
        noRecordBar = (TextView) findViewById(R.id.noRecordBar);
        markTips = (TextView) findViewById(R.id.markTips);
        searchProgress = (RecruitmentSearchProgressView) findViewById(R.id.searchProgress);
        bottomBar = (RecruitmentListHeaderView) findViewById(R.id.bottomBar);
        recommendText = bottomBar.getTextView();
        recommendText.setText("");
        Drawable drawable = getResources().getDrawable(R.drawable.star);
        if (drawable != null) {
            // Bounds are set here because setCompoundDrawables expects drawables whose bounds are
            // already set.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            recommendText.setCompoundDrawables(drawable, null, null, null);
        }
        likeButton = findViewById(R.id.likeButton);
        separator = findViewById(R.id.separator);

        adapter = new Adapter(getContext());
        stateGrid.setAdapter(adapter);

        searchProgress.startAnimation();
    }

    public void setOnListModeChangedListener(RecruitmentListHeaderView.OnListModeChangedListener listener) {
        bottomBar.setOnListModeChangedListener(listener);
    }

    public void updateHeader(List<Pair<String, Boolean>> sourceStates, boolean hasResult,
            boolean hasRecommend, boolean isJobLiked) {
        boolean completed = true;
        // completed is the AND of all source flags, so one false source keeps it false. A null
        // list leaves the grid as it was and counts as complete, and so does an empty list.
        if (sourceStates != null) {
            adapter.clear();
            for (Pair<String, Boolean> state : sourceStates) {
                adapter.getList().add(state);
                if (completed)
                    completed = state.second;
            }
            adapter.notifyDataSetChanged();
        }

        updateViews(completed, hasResult, hasRecommend, isJobLiked);
    }

    public void updateViews(boolean completed, boolean hasResult, boolean hasRecommend, boolean isJobLiked) {
        // Tips and like button start hidden and are shown only in the complete, no-result branch
        // for an exact search.
        markTips.setVisibility(View.GONE);
        likeButton.setVisibility(View.GONE);

        if (completed) {
            searchProgress.endAnimation();
            if (hasResult) {
                // setHasResult sets bottomBar to INVISIBLE, so the visibility set right after it
                // must come later to take effect.
                setHasResult(true);
                recommendText.setVisibility(View.INVISIBLE);
                bottomBar.setVisibility(View.VISIBLE);
            } else {
                setHasResult(false);
                if (hasRecommend) {
                    recommendText.setVisibility(View.VISIBLE);
                    bottomBar.setVisibility(View.VISIBLE);
                } else
                    bottomBar.setVisibility(View.GONE);
                if (fromJobDetail) {
                    markTips.setVisibility(View.VISIBLE);
                    // The like button appears only if the job is not liked yet.
                    likeButton.setVisibility(isJobLiked ? View.GONE : View.VISIBLE);
                }
            }
        } else {
            // While the search is running, the progress bar stays visible and the bottom bar is
            // removed from the layout.
            setHasResult(true);
            bottomBar.setVisibility(View.GONE);
        }
    }

    private void setHasResult(boolean hasResult) {
        if (hasResult) {
            noRecordBar.setVisibility(View.GONE);
            searchProgress.setVisibility(VISIBLE);
            separator.setVisibility(View.GONE);
            bottomBar.setVisibility(View.INVISIBLE);
        } else {
            noRecordBar.setVisibility(View.VISIBLE);
            searchProgress.setVisibility(View.GONE);
            separator.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    private static class Adapter extends UniqueListAdapter<Pair<String, Boolean>, RecruitmentSearchSourceStateView> {
        protected Adapter(Context context) {
            super(context);
        }

        @Override
        protected Object getUniqueId(Pair<String, Boolean> object) {
            return object.first;
        }

        @Override
        protected void bindView(int position, RecruitmentSearchSourceStateView view, Pair<String, Boolean> data) {
            view.bind(data.first, data.second);
        }

        @Override
        protected RecruitmentSearchSourceStateView newView(Context context) {
            return RecruitmentSearchSourceStateView_.build(context, null);
        }
    }
}
