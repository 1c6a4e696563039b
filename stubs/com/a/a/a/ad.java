/*
 * Obfuscated name of android-async-http's RequestParams: the served
 * com.loopj.android.http.RequestParams (android-async-http 1.4.6).
 */
package com.a.a.a;

import com.loopj.android.http.RequestParams;

public class ad extends RequestParams {
}
