/*
 * Offers an app update inside a plain Dialog and downloads and installs it on request. show builds
 * the view through UpgradeDialog_.build, which inflates the layout and fills the view fields, and
 * bind then stores the URL and force flag and fills the texts. Accepting switches to the progress
 * panel and starts a download whose callbacks resize a bar, launch installation on success or show
 * a message on failure, returning to the buttons either way. currentRequest lets dismissal and
 * cancelDownload stop the running request; a forced update cannot be cancelled and exits the app
 * when declined.
 */
package com.evrotia.app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;
import com.evrotia.app.common.NetworkAccessor;
import com.evrotia.app.network.FileDownloader;
import com.evrotia.app.utils.AppUtils;
import com.loopj.android.http.RequestHandle;

import java.io.File;

public class UpgradeDialog extends RelativeLayout {
    /**
     * Package-private and assigned by UpgradeDialog_.onViewChanged after inflation, so they are
     * null until build has run.
     */
    TextView title;

    View progressPan;

    TextView cancelButton;

    TextView okButton;

    TextView text;

    TextView progressText2;

    TextView forceUpgradeTips;

    TextView cancelDownload;

    View progressBlock;

    TextView progressText1;

    View buttonsPan;

    /**
     * Full bar width in pixels, captured at each download start and used by setProgress as the 100
     * percent width.
     */
    private int progressMaxWidth;

    private String url;

    private Dialog dialog;

    private boolean isForce;

    /**
     * Protected; instances come from UpgradeDialog_.build, since only that subclass inflates the
     * layout and assigns the view fields.
     */
    protected UpgradeDialog(Context context) {
        super(context);
    }

    public static void show(Context context, String version, String text, String url, boolean isForce) {
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        // A forced update cannot be cancelled by the back key or an outside touch.
        dialog.setCancelable(!isForce);
        // build must run before bind, because bind writes into the views that build's inflation
        // assigns.
        UpgradeDialog upgradeDialog = UpgradeDialog_.build(context);
        upgradeDialog.bind(dialog, version, text, url, isForce);
        dialog.setContentView(upgradeDialog);
        dialog.show();
    }

    private void bind(Dialog dialog, String version, String text, String url, boolean isForce) {
        this.url = url;
        this.dialog = dialog;
        this.isForce = isForce;

        title.setText("有新版本" + " (V" + version + ")");
        this.text.setText(text);
        if (isForce) {
            cancelButton.setText("退出应用");
            forceUpgradeTips.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setText("下次再说");
            forceUpgradeTips.setVisibility(View.GONE);
        }

        // Any dismissal, including back when not forced, cancels a running download.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                if (currentRequest != null) {
                    currentRequest.cancel(true);
                }
            }
        });

        showButtonsPan();
    }

    public void onCancel() {
        dialog.dismiss();

        // When forced, declining ends the process: appExit runs first, then System.exit(0) stops
        // the VM.
        if (isForce) {
            BaoApplication.getInstance().appExit();
            System.exit(0);
        }
    }

    public void cancelDownload() {
        // currentRequestId is left unchanged, so a later callback from this request still passes
        // the listener's id check.
        if (currentRequest != null) {
            currentRequest.cancel(true);
        }
        showButtonsPan();
    }

    void showButtonsPan() {
        buttonsPan.setVisibility(View.VISIBLE);
        progressPan.setVisibility(View.GONE);
    }

    void showProgressPan() {
        buttonsPan.setVisibility(View.GONE);
        progressPan.setVisibility(View.VISIBLE);
    }

    void onClickOk() {
        showProgressPan();

        // The text view's layout width serves as the full bar width; it must be a fixed pixel
        // size, since MATCH_PARENT and WRAP_CONTENT are negative constants.
        progressMaxWidth = progressText1.getLayoutParams().width;
        progressBlock.getLayoutParams().width = 0;
        progressBlock.setLayoutParams(progressBlock.getLayoutParams());

        progressText1.setText("开始下载");
        progressText2.setText("开始下载");

        startDownload();
    }

    private int currentRequestId = 0;
    private RequestHandle currentRequest;

    void startDownload() {
        Log.i("upgrade", "start download");

        // callbacks of a superseded download are ignored
        final int requestId = ++currentRequestId;
        currentRequest = FileDownloader.download(getContext(), url, "com.evrotia.app.bgz.apk",
                new FileDownloader.ProgressListener() {
                    // Per listener, so success and failure together act at most once for a given
                    // request.
                    private boolean hasResult = false;

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onProgress(int written, int totalSize) {
                        if (currentRequestId == requestId) {
                            setProgress(written, totalSize);
                        }
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (currentRequestId == requestId && !hasResult) {
                            hasResult = true;
                            Log.i("upgrade", "start install");
                            AppUtils.startInstall(getContext(), file.getAbsolutePath());
                            showButtonsPan();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Throwable error, File content) {
                        if (currentRequestId == requestId && !hasResult) {
                            hasResult = true;
                            UpgradeDialog.this.onFailure(statusCode, error, content);
                        }
                    }
                });
    }

    void setProgress(int written, int totalSize) {
        // Sizes round up to whole KB: written 1500 and totalSize 3000 give 2KB/3KB; with
        // progressMaxWidth 300 the bar becomes 300*1500/3000 = 150 pixels, and the long cast keeps
        // the product from overflowing int.
        String str1 = (int) Math.ceil(written / 1024f) + "KB" + "/" + (int) Math.ceil(totalSize / 1024f) + "KB";
        progressText1.setText(str1);
        progressText2.setText(str1);
        // A totalSize of zero or less skips the bar to avoid dividing by zero; the text is still
        // updated.
        if (totalSize > 0) {
            progressBlock.getLayoutParams().width = (int) ((long) progressMaxWidth * written / totalSize);
            progressBlock.setLayoutParams(progressBlock.getLayoutParams());
        }
    }

    void onFailure(int statusCode, Throwable error, File content) {
        Log.i("upgrade", "download failure");
        // The same message is shown for every failure regardless of statusCode; the buttons return
        // so accept can start a new attempt.
        NetworkAccessor.showMessage(getContext(), "下载失败");
        showButtonsPan();
    }
}
