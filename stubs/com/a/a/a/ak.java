/*
 * Obfuscated name of android-async-http's SyncHttpClient: b_2 over the served
 * com.loopj.android.http.SyncHttpClient (android-async-http 1.4.6).
 */
package com.a.a.a;

import com.loopj.android.http.SyncHttpClient;

public class ak extends b_2 {

    public ak() {
        super(new SyncHttpClient());
    }
}
