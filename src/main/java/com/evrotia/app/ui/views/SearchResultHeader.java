/*
 * Header above search results, holding a progress bar, a grid of per-source states, a no-record
 * notice, a bottom bar with a label, mark tips and a like button. The constructor inflates the
 * layout, finds every part, attaches a SearchResultAdapter to the grid and starts the progress.
 * setResults refills the grid and works out whether every source is done. updateVisibility then
 * picks which parts show, from that flag and from whether there are positions, alternatives and a
 * prior like.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import java.util.List;

public class SearchResultHeader extends LinearLayout {

    private final SearchProgressBar searchProgress;
    final RecruitmentListHeaderView bottomBar;
    public final TextView noRecordView;
    public final TextView markTips;
    public final View likeButton;

    /**
     * Public and mutable; it only affects the mark tips and like button when a finished search has
     * no positions.
     */
    public boolean markEnabled;

    private final SearchResultAdapter adapter;
    private final TextView bottomText;
    final View separator;

    @SuppressWarnings({"unchecked", "ResourceType"})
    public SearchResultHeader(Context context, boolean markEnabled) {
        super(context);
        this.markEnabled = markEnabled;
        LayoutInflater.from(context).inflate(R.layout.recruitment_search_result_header, this);
        GridView srcState = (GridView) findViewById(R.id.srcState);
        noRecordView = (TextView) findViewById(R.id.noRecordBar);
        markTips = (TextView) findViewById(R.id.markTips);
        searchProgress = (SearchProgressBar) findViewById(R.id.searchProgress);
        bottomBar = (RecruitmentListHeaderView) findViewById(R.id.bottomBar);
        bottomText = bottomBar.getTextView();
        // The label text starts empty; this class later sets only its icon and visibility.
        bottomText.setText("");
        Drawable icon = this.getResources().getDrawable(R.drawable.recommend_recruitment_label);
        if (icon != null) {
            // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
            // set as its bounds first.
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            bottomText.setCompoundDrawables(icon, null, null, null);
        }
        likeButton = findViewById(R.id.likeButton);
        separator = findViewById(R.id.separator);
        adapter = new SearchResultAdapter(getContext());
        srcState.setAdapter(adapter);
        searchProgress.startProgress();
    }

    /**
     * While results are expected, the progress bar shows and the no-record notice, separator and
     * bottom bar are hidden; otherwise the reverse.
     */
    private void setHasResult(boolean hasResult) {
        if (hasResult) {
            noRecordView.setVisibility(View.GONE);
            searchProgress.setVisibility(View.VISIBLE);
            separator.setVisibility(View.GONE);
            bottomBar.setVisibility(INVISIBLE);
        } else {
            noRecordView.setVisibility(VISIBLE);
            searchProgress.setVisibility(View.GONE);
            separator.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(VISIBLE);
        }
    }

    /**
     * A null list keeps the current grid items, and finished stays true, as it does for an empty
     * list. finished becomes false once any pair's second value (that source is done) is false.
     */
    public void setResults(List<Pair<String, Boolean>> results, boolean hasPositions,
                           boolean hasAlternatives, boolean liked) {
        boolean finished = true;
        if (results != null) {
            adapter.clear();
            for (Pair<String, Boolean> result : results) {
                adapter.getItems().add(result);
                // A null second value throws NullPointerException when unboxed here.
                finished = finished && result.second;
            }
            adapter.notifyDataSetChanged();
        }
        updateVisibility(finished, hasPositions, hasAlternatives, liked);
    }

    public void updateVisibility(boolean finished, boolean hasPositions, boolean hasAlternatives, boolean liked) {
        // Both start hidden so that only the finished, no-position case can show them.
        markTips.setVisibility(GONE);
        likeButton.setVisibility(GONE);
        // In the finished case with positions, the progress bar and the bottom bar show with its
        // text hidden. In the finished case without positions, the no-record notice and separator
        // show, and the bottom bar with its text shows only if alternatives exist. In the
        // unfinished case, the progress bar shows and the bottom bar is hidden. Each branch sets
        // the bottom bar after setHasResult, overriding what setHasResult gave it.
        if (finished) {
            searchProgress.completeProgress();
            if (hasPositions) {
                setHasResult(true);
                bottomText.setVisibility(INVISIBLE);
                bottomBar.setVisibility(VISIBLE);
            } else {
                setHasResult(false);
                if (hasAlternatives) {
                    bottomText.setVisibility(VISIBLE);
                    bottomBar.setVisibility(VISIBLE);
                } else {
                    bottomBar.setVisibility(GONE);
                }
                if (markEnabled) {
                    markTips.setVisibility(VISIBLE);
                    // The like button appears only while the search is not yet remembered.
                    likeButton.setVisibility(!liked ? VISIBLE : GONE);
                }
            }
        } else {
            setHasResult(true);
            bottomBar.setVisibility(GONE);
        }
    }

    public void setOnListModeChangedListener(SalaryModeListener listener) {
        bottomBar.setOnListModeChangedListener(listener);
    }
}
