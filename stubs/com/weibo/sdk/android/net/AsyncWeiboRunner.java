/*
 * Stand-in for the Weibo SDK's AsyncWeiboRunner (no registry serves the SDK; Weibo is a service not
 * here): it sends nothing. Each request is kept, in order, in the public list `requests` (per
 * process), for tests to read; the listener is never called.
 */
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.WeiboParameters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AsyncWeiboRunner {

    public static final class Request {
        public final String url;
        public final WeiboParameters params;
        public final String httpMethod;
        public final RequestListener listener;

        Request(String url, WeiboParameters params, String httpMethod, RequestListener listener) {
            this.url = url;
            this.params = params;
            this.httpMethod = httpMethod;
            this.listener = listener;
        }
    }

    public static final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());

    public static void request(String url, WeiboParameters params, String httpMethod,
            RequestListener listener) {
        requests.add(new Request(url, params, httpMethod, listener));
    }
}
