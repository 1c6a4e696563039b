/*
 * Callback interface that receives a page number; ProgressHider implements it.
 */
package com.evrotia.app.fragments;

public interface ResponseListener {
    void onResponse(int page);
}
