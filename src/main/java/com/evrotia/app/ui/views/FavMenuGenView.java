/*
 * Builds the follow and share menu in code. create() constructs the view and runs onFinishInflate,
 * which inflates topic_detail_menu into it once. The notifier then calls onViewChanged to look up
 * the icon, label and two click targets and draw the first state. update() is forced onto the main
 * thread: from any other thread it posts a FavMenuUpdateTask, whose superUpdate runs the base
 * update directly.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FavMenuGenView extends FavMenuView implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so tasks posted from update() run on the UI thread.
     */
    private Handler handler;

    public FavMenuGenView(Context context) {
        super(context);
        handler = new Handler(Looper.getMainLooper());
        setupBinder();
    }

    /**
     * Views made with new never get onFinishInflate from an inflater, so create() calls it;
     * without that the menu fields stay null.
     */
    public static FavMenuView create(Context context) {
        FavMenuGenView view = new FavMenuGenView(context);
        view.onFinishInflate();
        return ((FavMenuView) view);
    }

    // Registers this view with its own notifier, then restores the previous one.
    private void setupBinder() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(binder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        favIcon = ((ImageView) hasViews.findViewById(R.id.mniFavIcon));
        favView = hasViews.findViewById(R.id.mniFav);
        shareView = hasViews.findViewById(R.id.mniShare);
        favText = ((TextView) hasViews.findViewById(R.id.mniFavText));
        // refresh calls the overridden update, so even this first draw goes through the
        // main-thread check.
        refresh();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a repeated onFinishInflate from inflating the layout a second time.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.topic_detail_menu, this);
            // Must follow inflate, because onViewChanged looks up children that exist only once
            // the layout is attached.
            binder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    // Runs the update on the main thread.
    @Override
    public void update() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.update();
        } else {
            // The posted task calls superUpdate, not update, so it runs the base update without
            // checking the thread again.
            handler.post(new FavMenuUpdateTask(this));
        }
    }

    void superUpdate() {
        super.update();
    }
}
