/*
 * Obfuscated name of android-async-http's FileAsyncHttpResponseHandler: the served
 * com.loopj.android.http.FileAsyncHttpResponseHandler (android-async-http 1.4.6), whose callbacks
 * reach the obfuscated a(...) and d(...) methods that subclasses override.
 */
package com.a.a.a;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import org.apache.http.Header;

import java.io.File;

public abstract class p extends FileAsyncHttpResponseHandler {

    public p(File file) {
        super(file);
    }

    public abstract void a(int statusCode, Header[] headers, File file);

    public abstract void a(int statusCode, Header[] headers, Throwable throwable, File file);

    public void d(int bytesWritten, int totalSize) {
        super.onProgress(bytesWritten, totalSize);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        a(statusCode, headers, file);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
        a(statusCode, headers, throwable, file);
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        d(bytesWritten, totalSize);
    }
}
