/*
 * Adapts the library's file response handler to DownloadListener2. The response is written into
 * the destination file, and each event is forwarded to the listener, with failures and progress
 * also logged.
 */
package com.evrotia.app.net;

import android.util.Log;

import com.evrotia.app.utils.ExceptionUtil;

import java.io.File;

import org.apache.http.Header;

final class FileDownloadHandler extends com.loopj.android.http.FileAsyncHttpResponseHandler {
    /**
     * Must be non-null, since every callback calls it without a check.
     */
    final DownloadListener2 listener;

    FileDownloadHandler(File dest, DownloadListener2 listener) {
        super(dest);
        this.listener = listener;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        listener.onSuccess(file);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error,
            File file) {
        Log.e("FileDownloader", "load failure: " + statusCode);
        // The error is printed before the listener is told, and it is not rethrown.
        ExceptionUtil.printException(error);
        listener.onFailure(statusCode, error, file);
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        // Calls the base handler first, so the library's own handling runs before the listener
        // hears the event.
        super.onProgress(bytesWritten, totalSize);
        Log.v("FileDownloader", "loaded " + bytesWritten + "/" + totalSize);
        listener.onProgress(bytesWritten, totalSize);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        listener.onFinish();
    }

    @Override
    public void onStart() {
        super.onStart();
        listener.onStart();
    }
}
