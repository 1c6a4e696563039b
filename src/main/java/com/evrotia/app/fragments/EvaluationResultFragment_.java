/*
 * Wraps EvaluationFragment so its data sources and result cards are set before use, and so result
 * updates reach the views only on the main thread. onCreate makes injector the current notifier
 * while injectFields registers this fragment and builds the repository and preferences. Once the
 * view exists, onViewCreated fires injector, which runs onViewChanged to look up every card
 * through findViewById. Each result method checks the calling thread: on the main thread it calls
 * the superclass at once, otherwise it posts a runnable carrying the same arguments to handler.
 */
package com.evrotia.app.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.core.ContextEvaluationLoader;
import com.evrotia.app.prefs.EvaluationPrefs;
import com.evrotia.app.ui.views.BenefitCarousel;
import com.evrotia.app.ui.views.EvaluationBar;
import com.evrotia.app.ui.views.EvaluationResultHeader;
import com.evrotia.app.ui.views.RecruitmentView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.json.JSONObject;

/**
 * Binds the result cards from R.layout.evaluation_result_fragment and sets them up. The result
 * methods run on the main thread: called from another thread, they are posted there.
 */
public final class EvaluationResultFragment_ extends EvaluationFragment
    implements HasViews, OnViewChangedListener {

    /**
     * Owned by this fragment; only listeners registered while it is the current notifier, which is
     * during onCreate, hear its notifyViewChanged.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView, cleared in onDestroyView; findViewById searches only inside it.
     */
    private View contentView;
    /**
     * Bound to the main looper when the fragment is built, so posts from any thread run on the
     * main thread in the order they were posted.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * True when the calling thread is the main looper's thread; each result method uses this to
     * choose between a direct call and a post.
     */
    private static boolean onMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * Runs while injector is the current notifier, so registerOnViewChangedListener attaches this
     * fragment to injector. Both data sources take getActivity(), so the fragment must already be
     * attached, as it is during onCreate.
     */
    private void injectFields() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        evaluationRepository = ContextEvaluationLoader.create(getActivity());
        preferences = new EvaluationPrefs(getActivity());
    }

    @Override
    public View findViewById(int id) {
        // Null outside the span from onCreateView to onDestroyView.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the previous current notifier and puts it back after super.onCreate, so only
        // registrations made in between land on injector.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        // Runs before super.onCreate, so the superclass's onCreate already sees
        // evaluationRepository and preferences set.
        injectFields();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.evaluation_result_fragment, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView, so findViewById returns null from then on instead of
        // searching a detached tree.
        contentView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated, by which time contentView holds the view from
        // onCreateView, so findViewById can reach the cards.
        injector.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through this fragment's findViewById, so it searches contentView; a
        // missing id leaves the field null, and a view of another type fails the cast with
        // ClassCastException.
        captureView = hasViews.findViewById(R.id.page);
        scrollView = (ScrollView) hasViews.findViewById(R.id.scrollView);
        cityView = (EvaluationResultHeader) hasViews.findViewById(R.id.header);
        cityCard = (EvaluationBar) hasViews.findViewById(R.id.locationBox);
        companyCard = (EvaluationBar) hasViews.findViewById(R.id.companyBox);
        titleCard = (EvaluationBar) hasViews.findViewById(R.id.titleBox);
        ageCard = (EvaluationBar) hasViews.findViewById(R.id.exprBox);
        headerView = (BenefitCarousel) hasViews.findViewById(R.id.standardsBox);
        profileLoader = (RecruitmentView) hasViews.findViewById(R.id.recruitmentBox);
        // Runs after every card is bound, since it wires and fills them.
        setupCards();
    }

    @Override
    public void onCitySelected(int city, JSONObject response) {
        if (onMainThread()) {
            super.onCitySelected(city, response);
        } else {
            // The call is deferred, so this method returns before the card changes; the runnable
            // holds this fragment and the arguments until the main thread runs it.
            handler.post(new ScoreResultRunnable(this, city, response));
        }
    }

    @Override
    void setCardState(EvaluationBar card, int state) {
        if (onMainThread()) {
            super.setCardState(card, state);
        } else {
            handler.post(new ScoreStateRunnable(this, card, state));
        }
    }

    @Override
    void applyCityResult(boolean animate, JSONObject result) {
        if (onMainThread()) {
            super.applyCityResult(animate, result);
        } else {
            handler.post(new ShowScoreRunnable(this, animate, result));
        }
    }

    @Override
    void applyCompanyResult(boolean animate, JSONObject result) {
        if (onMainThread()) {
            super.applyCompanyResult(animate, result);
        } else {
            handler.post(new ShowErrorRunnable(this, animate, result));
        }
    }

    @Override
    void applyTitleResult(boolean animate, JSONObject result) {
        if (onMainThread()) {
            super.applyTitleResult(animate, result);
        } else {
            handler.post(new ShowRetryRunnable(this, animate, result));
        }
    }

    @Override
    void applyAgeResult(boolean animate, JSONObject result) {
        if (onMainThread()) {
            super.applyAgeResult(animate, result);
        } else {
            handler.post(new ShowDetailRunnable(this, animate, result));
        }
    }
}
