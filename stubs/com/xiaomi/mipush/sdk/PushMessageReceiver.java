/*
 * Stand-in for the Xiaomi push SDK's PushMessageReceiver (no registry serves the SDK; there is no
 * push server here). onReceive turns an intent with action ACTION_RECEIVE_MESSAGE into what the
 * SDK would hand over and calls the overridable callback:
 *
 *   with extra EXTRA_COMMAND (String), EXTRA_ARGUMENTS (String ArrayList), EXTRA_RESULT_CODE (long,
 *       0 = success): a command result -> onCommandResult(context, MiPushCommandMessage)
 *   otherwise, extras EXTRA_CONTENT, EXTRA_TITLE, EXTRA_DESCRIPTION (Strings): a pushed message
 *       -> onReceiveMessage(context, MiPushMessage)
 *
 * A test or a host delivers a push by sending such an intent to the app's receiver; MiPushClient
 * sends the command results itself.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_DESCRIPTION = "description";
    public static final String EXTRA_COMMAND = "command";
    public static final String EXTRA_ARGUMENTS = "arguments";
    public static final String EXTRA_RESULT_CODE = "resultCode";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            return;
        }
        if (intent.hasExtra(EXTRA_COMMAND)) {
            onCommandResult(context, new MiPushCommandMessage(intent.getStringExtra(EXTRA_COMMAND),
                    intent.getStringArrayListExtra(EXTRA_ARGUMENTS),
                    intent.getLongExtra(EXTRA_RESULT_CODE, 0L)));
        } else {
            onReceiveMessage(context, new MiPushMessage(intent.getStringExtra(EXTRA_CONTENT),
                    intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_DESCRIPTION)));
        }
    }

    public void onReceiveMessage(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }
}
