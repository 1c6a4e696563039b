/*
 * Concrete upgrade view that inflates R.layout.upgrade_dialog into itself and binds the widgets
 * and button clicks of UpgradeDialogBase. It also forces the base class's UI updates onto the main
 * thread. create constructs it and runs onFinishInflate by hand, which inflates once and calls
 * injector.b(this), and the a(root) callback fills the fields. Download callbacks may arrive on
 * another thread, so onDownloadFailed, updateProgress and the panel switches check the current
 * thread and post to a main-looper Handler when needed. startDownload wraps the base download
 * start and sends any Throwable to the default uncaught exception handler.
 */
package com.evrotia.app.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import org.a.a.c_2;

import java.io.File;

public final class UpgradeDialogView extends UpgradeDialogBase implements org.a.a.c.a_2, org.a.a.c.b_2 {

    /**
     * Prevents a second onFinishInflate from inflating the layout twice.
     */
    private boolean initialized = false;
    private final org.a.a.c.c injector = new org.a.a.c.c();

    public UpgradeDialogView(Context context) {
        super(context);
        initInjection();
    }

    public static UpgradeDialogBase create(Context context) {
        UpgradeDialogView view = new UpgradeDialogView(context);
        view.onFinishInflate();
        return view;
    }

    private void initInjection() {
        org.a.a.c.c previousInjector = org.a.a.c.c.a(injector);
        org.a.a.c.c.a(this);
        org.a.a.c.c.a(previousInjector);
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.upgrade_dialog, this);
            injector.b(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void a(org.a.a.c.a_2 root) {
        progressPanel = root.findViewById(R.id.progressPan);
        progressBlock = root.findViewById(R.id.progressBlock);
        okButton = (TextView) root.findViewById(R.id.okButton);
        progressText1 = (TextView) root.findViewById(R.id.progressText1);
        forceUpgradeTips = (TextView) root.findViewById(R.id.forceUpgradeTips);
        cancelDownloadButton = (TextView) root.findViewById(R.id.cancelDownload);
        titleText = (TextView) root.findViewById(R.id.title);
        progressText2 = (TextView) root.findViewById(R.id.progressText2);
        buttonsPanel = root.findViewById(R.id.buttonsPan);
        cancelButton = (TextView) root.findViewById(R.id.cancelButton);
        contentText = (TextView) root.findViewById(R.id.text);

        // Null checks let a layout that lacks one of these buttons still bind.
        if (cancelDownloadButton != null) {
            cancelDownloadButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stops the download and brings back the buttons panel.
                    cancelDownload();
                }
            });
        }
        if (okButton != null) {
            okButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the progress panel, resets the bar and starts a new download.
                    beginDownloadUi();
                }
            });
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses, and on a forced upgrade exits the app.
                    onCancel();
                }
            });
        }
    }

    /**
     * Initialized with the other fields after the superclass constructor returns, so it exists
     * before create runs.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onDownloadFailed(final int statusCode, final Throwable error, final File file) {
        // On the main thread the update runs at once; otherwise it is queued, so the UI change
        // happens later than the call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onDownloadFailed(statusCode, error, file);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super call runs the base version, not this override, so the
                    // posted task does not post again.
                    UpgradeDialogView.super.onDownloadFailed(statusCode, error, file);
                }
            });
        }
    }

    @Override
    public void updateProgress(final int current, final int total) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateProgress(current, total);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    UpgradeDialogView.super.updateProgress(current, total);
                }
            });
        }
    }

    @Override
    public void showButtonsPanel() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showButtonsPanel();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    UpgradeDialogView.super.showButtonsPanel();
                }
            });
        }
    }

    @Override
    public void showProgressPanel() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showProgressPanel();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    UpgradeDialogView.super.showProgressPanel();
                }
            });
        }
    }

    @Override
    public void startDownload() {
        // The base start runs inside the execute callback handed to org.a.a.a_2.a. A failure
        // inside it is reported to the default uncaught exception handler rather than thrown to
        // the caller.
        org.a.a.a_2.a(new c_2("", 0, "") {
            @Override
            public void execute() {
                try {
                    UpgradeDialogView.super.startDownload();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }
}
