/*
 * Obfuscated name of android-async-http's AsyncHttpClient: hands on to the served
 * com.loopj.android.http.AsyncHttpClient (android-async-http 1.4.6).
 */
package com.a.a.a;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.ResponseHandlerInterface;

public class b_2 {

    private final AsyncHttpClient client;

    public b_2() {
        this(new AsyncHttpClient());
    }

    b_2(AsyncHttpClient client) {
        this.client = client;
    }

    public void addHeader(String header, String value) {
        client.addHeader(header, value);
    }

    public void cn(String header) {
        client.removeHeader(header);
    }

    public void setTimeout(int timeout) {
        client.setTimeout(timeout);
    }

    public void o(int retries, int timeout) {
        client.setMaxRetriesAndTimeout(retries, timeout);
    }

    public ac a(Context context, String url, ResponseHandlerInterface handler) {
        return new ac(client.get(context, url, handler));
    }

    public ac a(String url, ResponseHandlerInterface handler) {
        return new ac(client.get(url, handler));
    }

    public ac b(Context context, String url, ad params, ResponseHandlerInterface handler) {
        return new ac(client.post(context, url, params, handler));
    }
}
