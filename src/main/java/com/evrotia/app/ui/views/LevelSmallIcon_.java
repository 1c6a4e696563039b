/*
 * Subclass of LevelSmallIcon that inflates level_small_icon into itself on the first
 * onFinishInflate, binds the upper and lower ImageView through its own OnViewChangedNotifier, and
 * then calls refresh. update runs the base update directly on the main thread and otherwise posts
 * a LevelIconRunnable to the main looper. callSuperUpdate lets package code reach the base update
 * without the thread check.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LevelSmallIcon_ extends LevelSmallIcon
    implements HasViews, OnViewChangedListener
{

    private boolean viewInflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private Handler mainHandler;

    /**
     * Each constructor creates the main-looper handler before injectViews, so update can post from
     * any thread once the object exists.
     */
    public LevelSmallIcon_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mainHandler = new Handler(Looper.getMainLooper());
        injectViews();
    }

    public LevelSmallIcon_(Context context, AttributeSet attrs) {
        super(context, attrs);
        mainHandler = new Handler(Looper.getMainLooper());
        injectViews();
    }

    public LevelSmallIcon_(Context context) {
        super(context);
        mainHandler = new Handler(Looper.getMainLooper());
        injectViews();
    }

    static void callSuperUpdate(LevelSmallIcon_ icon) {
        icon.superUpdate();
    }

    private void injectViews() {
        // Swapping in viewNotifier scopes the registration to this view; the previous notifier is
        // put back before returning.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        upperIcon = (ImageView) view.findViewById(R.id.surface);
        lowerIcon = (ImageView) view.findViewById(R.id.background);
        // refresh runs only after both icons are assigned; either one may be null if the layout
        // lacks that id.
        refresh();
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.level_small_icon, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void update() {
        // Comparing against the main looper's thread decides whether views may be touched
        // directly; from any other thread the call returns before the update happens.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.update();
        } else {
            mainHandler.post(new LevelIconRunnable(this));
        }
    }

    private void superUpdate() {
        super.update();
    }

}
