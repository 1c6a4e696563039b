/*
 * Receives file download events forwarded by FileDownloadHandler: start, progress, success,
 * failure and finish.
 */
package com.evrotia.app.net;

import java.io.File;

public interface DownloadListener2 {
    void onStart();

    void onSuccess(File file);

    void onFailure(int statusCode, Throwable error, File file);

    void onProgress(int bytesWritten, int totalSize);

    void onFinish();
}
