/*
 * Downloads a URL into a named file under the app files directory and reports progress and results
 * through DownloadListener2.
 */
package com.evrotia.app.net;

import android.content.Context;
import android.util.Log;

import com.evrotia.app.utils.DeviceUtils;
import com.evrotia.app.utils.ThreadUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.SyncHttpClient;

import java.io.File;

public final class FileDownloader {

    /**
     * Saves into the app files dir under fileName and sends the same User-Agent as AjaxLoader.
     * Main-thread calls use an AsyncHttpClient; other threads use SyncHttpClient.
     */
    public static RequestHandle download(Context context, String url, String fileName,
            DownloadListener2 callback) {
        // Throws RuntimeException before any request is made when no files directory is available.
        String downloadDir = getDownloadDir(context);
        File dest = new File(downloadDir, fileName);
        AsyncHttpClient client;
        Log.i("FileDownloader", "store file: " + dest.getAbsolutePath());
        if (ThreadUtils.isMainThread()) {
            // A new client for each download; unlike AjaxLoader, no shared client is reused.
            client = new AsyncHttpClient();
        } else {
            client = new SyncHttpClient();
        }
        client.addHeader("User-Agent", AjaxLoader.userAgent);
        // Unlike AjaxLoader, no Host header is set and the URL is used as given, without
        // replaceBaseUrl. Off the main thread, SyncHttpClient blocks here until the download ends.
        return client.get(url, new FileDownloadHandler(dest, callback));
    }

    private static String getDownloadDir(Context context) {
        String homeDir = DeviceUtils.getAppFilesDir(context);
        if (homeDir == null) {
            throw new RuntimeException("download dir not found!");
        }
        // Creates the directory before use so the destination file's parent exists.
        DeviceUtils.createDir(homeDir);
        return homeDir;
    }

}
