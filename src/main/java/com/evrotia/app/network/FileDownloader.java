/*
 * Downloads a URL into a named file in the app's download directory and relays the loopj file
 * handler's events to a ProgressListener. download first resolves the directory and creates it,
 * and throws a RuntimeException if there is none. It then uses an async client on the UI thread or
 * a SyncHttpClient on any other thread; the sync client runs the whole download on the caller's
 * thread. The returned RequestHandle lets the caller cancel the transfer.
 */
package com.evrotia.app.network;

import android.content.Context;
import android.util.Log;

import com.evrotia.app.utils.AppUtils;
import com.evrotia.app.utils.ErrorHandler;
import com.evrotia.app.utils.ThreadHelper;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.SyncHttpClient;

import java.io.File;

import org.apache.http.Header;

public final class FileDownloader {
    private static String getDownloadDir(Context context) {
        String path = AppUtils.getDownloadDir(context);
        if (path == null) {
            throw new RuntimeException("download dir not found!");
        }
        AppUtils.mkdirs(path);
        return path;
    }

    /**
     * The listener hears onStart, then onProgress repeatedly, then onSuccess or onFailure, then
     * onFinish. A failure is logged with its status code and passed to ErrorHandler before the
     * listener is told.
     */
    public static RequestHandle download(Context context, String url, String filename, final ProgressListener listener) {
        String downloadDir = getDownloadDir(context);
        File file = new File(downloadDir, filename);
        String storePath = file.getAbsolutePath();
        Log.i("FileDownloader", "store file: " + storePath);

        AsyncHttpClient client;
        // Unlike AjaxLoader, this builds a new client for every call, sets no Host header and
        // sends the URL as given.
        if (ThreadHelper.isUiThread()) {
            client = new AsyncHttpClient();
        } else {
            client = new SyncHttpClient();
        }
        client.addHeader("User-Agent", AQuery.getUserAgent());
        return client.get(url, new FileAsyncHttpResponseHandler(file) {
            @Override
            public void onStart() {
                super.onStart();
                listener.onStart();
            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {
                super.onProgress(bytesWritten, totalSize);
                Log.v("FileDownloader", "loaded " + bytesWritten + "/" + totalSize);
                listener.onProgress(bytesWritten, totalSize);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                listener.onSuccess(file);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                Log.e("FileDownloader", "load failure: " + statusCode);
                ErrorHandler.handle(throwable);
                listener.onFailure(statusCode, throwable, file);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                listener.onFinish();
            }
        });
    }

    public static interface ProgressListener {
        void onStart();

        void onProgress(int bytesWritten, int totalSize);

        void onSuccess(File file);

        void onFailure(int statusCode, Throwable throwable, File file);

        void onFinish();
    }
}
