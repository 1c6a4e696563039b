/*
 * Subclass built on the AndroidAnnotations runtime that supplies what UpgradeDialog leaves out:
 * layout inflation, view lookup, click wiring and thread handling. The constructor registers this
 * object with its own OnViewChangedNotifier; build then calls onFinishInflate, which inflates
 * dialog_upgrade2 once and notifies, so onViewChanged fills the parent's view fields and attaches
 * the button handlers. The UI methods run on the main thread, posting through a main-looper
 * Handler when called elsewhere, while startDownload is pushed onto BackgroundExecutor, so
 * download callbacks that reach setProgress, showButtonsPan or onFailure come back to the main
 * thread.
 */
package com.evrotia.app.dialogs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import java.io.File;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UpgradeDialog_ extends UpgradeDialog implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so later calls do not inflate the layout a second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread created
     * the view.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public UpgradeDialog_(Context context) {
        super(context);
        init_();
    }

    public static UpgradeDialog build(Context context) {
        UpgradeDialog_ instance = new UpgradeDialog_(context);
        // Called directly because a view created in code gets no onFinishInflate from an inflater;
        // without it the fields stay null and bind would throw.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.dialog_upgrade2, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs on every call, including repeats that skip inflation.
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier so the registration lands on it, then restores the
        // previous global notifier unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        title = (TextView) hasViews.findViewById(R.id.title);
        progressPan = hasViews.findViewById(R.id.progress_pan);
        cancelButton = (TextView) hasViews.findViewById(R.id.cancel_button);
        okButton = (TextView) hasViews.findViewById(R.id.ok_button);
        text = (TextView) hasViews.findViewById(R.id.text);
        progressText2 = (TextView) hasViews.findViewById(R.id.progress_text_2);
        forceUpgradeTips = (TextView) hasViews.findViewById(R.id.force_upgrade_tips);
        cancelDownload = (TextView) hasViews.findViewById(R.id.cancel_download);
        progressBlock = hasViews.findViewById(R.id.progress_block);
        progressText1 = (TextView) hasViews.findViewById(R.id.progress_text_1);
        buttonsPan = hasViews.findViewById(R.id.buttons_pan);
        // A missing view leaves its button without a handler instead of throwing.
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UpgradeDialog_.this.onCancel();
                }
            });
        }
        if (okButton != null) {
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UpgradeDialog_.this.onClickOk();
                }
            });
        }
        if (cancelDownload != null) {
            cancelDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UpgradeDialog_.this.cancelDownload();
                }
            });
        }
    }

    @Override
    public void showButtonsPan() {
        // Runs immediately on the main thread; from any other thread it is posted and happens
        // after this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.showButtonsPan();
        } else {
            handler_.post(new Runnable() {
                @Override
                public void run() {
                    UpgradeDialog_.super.showButtonsPan();
                }
            });
        }
    }

    @Override
    public void onFailure(final int statusCode, final Throwable error, final File content) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.onFailure(statusCode, error, content);
        } else {
            handler_.post(new Runnable() {
                @Override
                public void run() {
                    UpgradeDialog_.super.onFailure(statusCode, error, content);
                }
            });
        }
    }

    @Override
    public void setProgress(final int written, final int totalSize) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setProgress(written, totalSize);
        } else {
            handler_.post(new Runnable() {
                @Override
                public void run() {
                    UpgradeDialog_.super.setProgress(written, totalSize);
                }
            });
        }
    }

    @Override
    public void showProgressPan() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.showProgressPan();
        } else {
            handler_.post(new Runnable() {
                @Override
                public void run() {
                    UpgradeDialog_.super.showProgressPan();
                }
            });
        }
    }

    @Override
    public void startDownload() {
        // The base startDownload, including the currentRequestId increment and the request setup,
        // runs on a background thread rather than the caller's.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    UpgradeDialog_.super.startDownload();
                } catch (Throwable e) {
                    // Any throwable is passed to the default uncaught-exception handler together
                    // with the current thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
