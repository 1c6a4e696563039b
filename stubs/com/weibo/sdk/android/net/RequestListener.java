/*
 * Stand-in for the Weibo SDK's RequestListener (no registry serves the SDK): the listener of a
 * request. Nothing in the app implements it, and the stand-in runner never answers.
 */
package com.weibo.sdk.android.net;

public interface RequestListener {
}
