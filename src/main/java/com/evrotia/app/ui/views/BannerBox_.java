/*
 * Adds view binding and main-thread delivery to BannerBox. Construction registers the box on its
 * own notifier, and the first onFinishInflate fires it, so onViewChanged binds the pager and
 * default image and calls afterViews. postData hands the response to a runnable on the main
 * looper, which reaches the superclass through access$2700.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.components.AutoLoopViewPager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.json.JSONObject;

public final class BannerBox_
        extends
        BannerBox
        implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public BannerBox_(Context context) {
        super(context);
        inject();
    }

    public BannerBox_(Context context, AttributeSet attrs) {
        super(context, attrs);
        inject();
    }

    public BannerBox_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inject();
    }

    // Lets the posted runnable reach the superclass implementation.
    static void access$2700(BannerBox_ box_, JSONObject object) {
        box_.callSuperPostData(object);
    }

    private void inject() {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Restoring the previous notifier at once leaves this box listening only on its own
        // notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        loopViewPager = (AutoLoopViewPager) hasViews.findViewById(R.id.loopViewPager);
        defaultImage = (ImageView) hasViews.findViewById(R.id.defaultImage);
        afterViews();
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second binding if onFinishInflate runs again; binding comes before
        // super.onFinishInflate so the fields are set when it runs.
        if (!alreadyInflated_) {
            final boolean _true = true;
            alreadyInflated_ = _true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void postData(final JSONObject response) {
        // Returns before the superclass sees the response, which is handled later on the UI thread
        // even when postData is called from another thread.
        mainHandler.post(new PostDataRunnable(this, response));
    }

    private void callSuperPostData(JSONObject response) {
        super.postData(response);
    }
}
