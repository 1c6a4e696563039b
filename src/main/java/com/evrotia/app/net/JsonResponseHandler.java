/*
 * Request parameter holder; it adds nothing to the library's RequestParams.
 */
package com.evrotia.app.net;

import com.loopj.android.http.RequestParams;

public class JsonResponseHandler extends RequestParams {

}
