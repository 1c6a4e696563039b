package com.evrotia.app.net;

import com.a.a.a.ad;

/**
 * Adds no members; serves as the handler type LoaderBuilder2.createLoader accepts.
 */
public class JsonResponseHandler extends ad {

}
