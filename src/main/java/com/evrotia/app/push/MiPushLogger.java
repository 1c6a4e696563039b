/*
 * Forwards every MiPush SDK log line, with or without a throwable, to Android debug logging under
 * the "MiPush" tag; MiPushHelper.init installs it.
 */
package com.evrotia.app.push;

import android.util.Log;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

final class MiPushLogger implements LoggerInterface {
	@Override
	public void log(String content) {
		Log.d("MiPush", content);
	}

	@Override
	public void log(String content, Throwable t) {
		Log.d("MiPush", content, t);
	}
}
