/*
 * Shows an app-upgrade prompt, then downloads and installs the new APK. show builds a TipsDialog,
 * gets the view from UpgradeDialogView.create, binds the version, change list and URL, and shows
 * it. OK swaps the buttons panel for the progress panel and starts a download. Its callbacks
 * update the size text and bar, install on success, or toast on failure. Cancel stops the
 * download, and dismissing the dialog cancels any running request. A forced upgrade cannot be
 * closed by the back key, and its cancel button exits the process.
 */
package com.evrotia.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;
import com.evrotia.app.net.DownloadListener2;
import com.evrotia.app.net.FileDownloader;
import com.evrotia.app.ui.action.ToastUtils;
import com.evrotia.app.utils.DeviceUtils;

import java.io.File;

public class UpgradeDialogBase extends RelativeLayout {
    View progressPanel;
    View progressBlock;
    TextView okButton;
    TextView progressText1;
    TextView cancelDownloadButton;
    TextView titleText;
    TextView progressText2;
    View buttonsPanel;
    TextView cancelButton;
    TextView forceUpgradeTips;
    TextView contentText;
    com.loopj.android.http.RequestHandle downloadTask;
    /**
     * Counts started downloads. Each download captures its own value so that callbacks from an
     * earlier one can be told apart.
     */
    int downloadToken = 0;
    private boolean forceUpgrade;
    private String apkUrl;
    private Dialog dialog;
    private int progressBarWidth;

    protected UpgradeDialogBase(Context context) {
        super(context);
    }

    /**
     * Needs the view fields already bound, so it runs after create has inflated the layout.
     */
    private void bindData(Dialog dialog, String versionName, String changeList, String apkUrl, boolean forceUpgrade) {
        this.apkUrl = apkUrl;
        this.dialog = dialog;
        this.forceUpgrade = forceUpgrade;

        titleText.setText("有新版本 (V" + versionName + ")");
        contentText.setText(changeList);
        if (forceUpgrade) {
            cancelButton.setText("退出应用");
            forceUpgradeTips.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setText("下次再说");
            forceUpgradeTips.setVisibility(View.GONE);
        }

        // Dismissing by any route, including onCancel, cancels the in-flight request.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (downloadTask != null) {
                    downloadTask.cancel(true);
                }
            }
        });

        showButtonsPanel();
    }

    public static void show(Context context, String versionName, String changeList, String apkUrl, boolean forceUpgrade) {
        Dialog dialog = new Dialog(context, R.style.TipsDialog);
        dialog.setCancelable(!forceUpgrade);

        UpgradeDialogBase view = UpgradeDialogView.create(context);

        view.bindData(dialog, versionName, changeList, apkUrl, forceUpgrade);
        dialog.setContentView(view);
        dialog.show();
    }

    void onDownloadFailed(int statusCode, Throwable error, File file) {
        Log.i("upgrade", "download failure");
        ToastUtils.showToast(getContext(), "下载失败");
        showButtonsPanel();
    }

    void updateProgress(int current, int total) {
        // Sizes are bytes rounded up to whole KB: current 1500 and total 3000 give "2KB/3KB".
        String text = (int) Math.ceil(current / 1024f) + "KB/" + (int) Math.ceil(total / 1024f) + "KB";
        progressText1.setText(text);
        progressText2.setText(text);
        // A total of zero or less skips the bar, which avoids division by zero. The long cast
        // keeps width times current from overflowing int: width 600, current 4,000,000 and total
        // 8,000,000 give 300.
        if (total > 0) {
            progressBlock.getLayoutParams().width = (int) ((long) progressBarWidth * current / total);
            progressBlock.setLayoutParams(progressBlock.getLayoutParams());
        }
    }

    public void cancelDownload() {
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
        showButtonsPanel();
    }

    void showButtonsPanel() {
        buttonsPanel.setVisibility(VISIBLE);
        progressPanel.setVisibility(GONE);
    }

    void showProgressPanel() {
        buttonsPanel.setVisibility(GONE);
        progressPanel.setVisibility(VISIBLE);
    }

    void beginDownloadUi() {
        showProgressPanel();

        // The full bar width is read from progressText1's layout params, which hold pixels only
        // when that width is set to a fixed size.
        progressBarWidth = progressText1.getLayoutParams().width; // cache width

        progressBlock.getLayoutParams().width = 0;
        progressBlock.setLayoutParams(progressBlock.getLayoutParams());

        progressText1.setText("开始下载");
        progressText2.setText("开始下载");

        startDownload();
    }

    void startDownload() {
        Log.i("upgrade", "start download");
        // Example: the first OK press gets token 1. After a cancel and a second OK, token 2 is
        // taken, so late progress or result callbacks of download 1 see downloadToken 2 and are
        // dropped.
        final int token = ++downloadToken;

        // callbacks of a superseded download are ignored via the token
        downloadTask = FileDownloader.download(getContext(), apkUrl, "com.evrotia.app.bgz.apk", new DownloadListener2() {
            // Lets only the first of onSuccess and onFailure act for this download.
            boolean finished = false;

            @Override
            public void onStart() {
                if (token > downloadToken) {
                    downloadToken = token;
                }
            }

            @Override
            public void onSuccess(File file) {
                if (downloadToken == token && !finished) {
                    finished = true;
                    Log.i("upgrade", "start install");
                    DeviceUtils.installApk(getContext(), file.getAbsolutePath());
                    showButtonsPanel();
                }
            }

            @Override
            public void onProgress(final int current, final int total) {
                if (downloadToken == token) {
                    updateProgress(current, total);
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(final int statusCode, final Throwable error, final File file) {
                if (downloadToken == token && !finished) {
                    finished = true;
                    onDownloadFailed(statusCode, error, file);
                }
            }
        });
    }

    public void onCancel() {
        // Dismissing first triggers the listener that cancels the download. On a forced upgrade,
        // clearStarted runs and the process exits with status 0.
        dialog.dismiss();
        if (forceUpgrade) {
            BaoApplication.getInstance().clearStarted();
            System.exit(0);
        }
    }
}
