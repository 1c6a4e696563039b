/*
 * Subclass of SearchIndicatorView that inflates its own layout and binds its child views through
 * AndroidAnnotations' OnViewChangedNotifier. Each constructor registers this view with a private
 * notifier. The first onFinishInflate inflates the layout and fires that notifier, which binds the
 * icon and count views and starts the search. showCount may be called from any thread and moves
 * the update to the main thread when needed.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecruitmentSearchButton_ extends SearchIndicatorView implements HasViews,
        OnViewChangedListener {

    private boolean viewInflated = false;

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    private Handler uiHandler;

    public RecruitmentSearchButton_(Context context) {
        super(context);
        uiHandler = new Handler(Looper.getMainLooper());
        initInjections();
    }

    public RecruitmentSearchButton_(Context context, AttributeSet attrs) {
        super(context, attrs);
        uiHandler = new Handler(Looper.getMainLooper());
        initInjections();
    }

    public RecruitmentSearchButton_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        uiHandler = new Handler(Looper.getMainLooper());
        initInjections();
    }

    private void initInjections() {
        // The notifier is swapped in only for the registration, so this view's listener lands on
        // its own injectionHelper; the previous global notifier is restored right after.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        iconView = (ImageView) hasViews.findViewById(R.id.icon);
        countText = (TextView) hasViews.findViewById(R.id.count);
        startSearch();
    }

    @Override
    public void showCount(final int count) {
        // Off the main thread the update is posted to uiHandler as a SearchCountUpdater that holds
        // this view and the count to apply later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showCount(count);
        } else {
            uiHandler.post(new SearchCountUpdater(this, count));
        }
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation and binding run only once, even if onFinishInflate is called
        // again.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.job_detail_recruitment_search_button, this);
            injectionHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    // Lets the posted runnable reach the superclass implementation.
    static void access$2800(RecruitmentSearchButton_ button, int count) {
        // Goes through the private helper because the superclass method cannot be reached with
        // super from a static context.
        button.superShowCount(count);
    }

    /**
     * Calls the superclass method directly, bypassing the thread check in the showCount override.
     */
    private void superShowCount(int count) {
        super.showCount(count);
    }

}
