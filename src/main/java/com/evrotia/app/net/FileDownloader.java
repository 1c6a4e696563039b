package com.evrotia.app.net;

import android.content.Context;
import android.util.Log;

import com.a.a.a.ak;
import com.evrotia.app.utils.DeviceUtils;
import com.evrotia.app.utils.ThreadUtils;

import java.io.File;

public final class FileDownloader {

    /**
     * Saves into the app files dir under fileName and sends the same User-Agent as AjaxLoader.
     * Main-thread calls use a b_2 client; other threads use ak.
     */
    public static com.a.a.a.ac download(Context context, String url, String fileName,
            DownloadListener2 callback) {
        String downloadDir = getDownloadDir(context);
        File dest = new File(downloadDir, fileName);
        com.a.a.a.b_2 client;
        Log.i("FileDownloader", "store file: " + dest.getAbsolutePath());
        if (ThreadUtils.isMainThread()) {
            client = new com.a.a.a.b_2();
        } else {
            client = new ak();
        }
        client.addHeader("User-Agent", AjaxLoader.userAgent);
        return client.a(url, new FileDownloadHandler(dest, callback));
    }

    /**
     * Throws RuntimeException when DeviceUtils gives no files dir. The dir is created before use.
     */
    private static String getDownloadDir(Context context) {
        String homeDir = DeviceUtils.getAppFilesDir(context);
        if (homeDir == null) {
            throw new RuntimeException("download dir not found!");
        }
        DeviceUtils.createDir(homeDir);
        return homeDir;
    }

}
