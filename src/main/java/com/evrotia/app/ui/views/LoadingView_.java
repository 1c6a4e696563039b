/*
 * Loading indicator built on AnimatedVisibilityLayout. The constructor loads its show, rotate and
 * hide animations, the first onFinishInflate inflates the loading layout, and onViewChanged binds
 * the circle view and calls initAnimations. The five visibility operations (show, hideInternal,
 * refreshVisibility, addCondition and removeCondition) run the base method directly on the main
 * thread and otherwise post a task to the main looper, so a background caller sees the effect only
 * after the main thread runs that task. The private super* methods and the static access$ helpers
 * give package code a path to the base behaviour.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoadingView_
    extends AnimatedVisibilityLayout
    implements HasViews, OnViewChangedListener
{

    private boolean viewInflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private Handler mainHandler;

    public LoadingView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mainHandler = new Handler(Looper.getMainLooper());
        injectViews();
    }

    public LoadingView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        mainHandler = new Handler(Looper.getMainLooper());
        injectViews();
    }

    public LoadingView_(Context context) {
        super(context);
        mainHandler = new Handler(Looper.getMainLooper());
        injectViews();
    }

    /**
     * The static access$ helpers let posted tasks run the base behaviour without re-entering
     * the thread-switching overrides.
     */
    static void access$2900(LoadingView_ view, boolean force) {
        view.superHideInternal(force);
    }

    /**
     * Reaches the base show, not the thread-switching override.
     */
    static void access$3000(LoadingView_ view) {
        view.superShow();
    }

    /**
     * Reaches the base removeCondition.
     */
    static void access$3100(LoadingView_ view, VisibilityCondition condition) {
        view.superRemoveCondition(condition);
    }

    static void access$3400(LoadingView_ view) {
        view.superRefreshVisibility();
    }

    static void access$3500(LoadingView_ view, VisibilityCondition condition) {
        view.superAddCondition(condition);
    }

    private void injectViews() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // All three animations are loaded before inflation, so they already exist when
        // onViewChanged calls initAnimations.
        showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loading_show);
        entryAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
        hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loading_hide);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        animatedView = view.findViewById(R.id.circle);
        // initAnimations runs after animatedView is bound; if the layout lacks R.id.circle, it
        // sees null.
        initAnimations();
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.loading, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void addCondition(VisibilityCondition condition) {
        // Off the main thread the condition is queued in a HideLoadingTask and is not added until
        // the main thread runs it.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addCondition(condition);
        } else {
            mainHandler.post(new HideLoadingTask(this, condition));
        }
    }

    @Override
    public void hideInternal(boolean force) {
        // Same pattern as the other overrides: runs directly on the main thread, posted otherwise.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideInternal(force);
        } else {
            // force is captured in the SetLoadingStateTask, so the queued call keeps the caller's
            // value.
            mainHandler.post(new SetLoadingStateTask(this, force));
        }
    }

    @Override
    public void refreshVisibility() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshVisibility();
        } else {
            // A call from another thread is queued as a HideLoadingContentTask.
            mainHandler.post(new HideLoadingContentTask(this));
        }
    }

    @Override
    public void removeCondition(VisibilityCondition condition) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.removeCondition(condition);
        } else {
            // Off the main thread the removal is queued in a ShowLoadingTask and happens later.
            mainHandler.post(new ShowLoadingTask(this, condition));
        }
    }

    @Override
    public void show() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.show();
        } else {
            // A call from another thread is queued as a ResetLoadingTask.
            mainHandler.post(new ResetLoadingTask(this));
        }
    }

    private void superHideInternal(boolean force) {
        super.hideInternal(force);
    }

    private void superShow() {
        super.show();
    }

    private void superRemoveCondition(VisibilityCondition condition) {
        super.removeCondition(condition);
    }

    private void superRefreshVisibility() {
        super.refreshVisibility();
    }

    private void superAddCondition(VisibilityCondition condition) {
        super.addCondition(condition);
    }

}
