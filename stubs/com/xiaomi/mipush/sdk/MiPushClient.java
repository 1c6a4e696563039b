/*
 * Stand-in for the Xiaomi push SDK's MiPushClient (no registry serves the SDK; there is no push
 * server here). It keeps the aliases and topics it is given, in memory for the process, and
 * getAllAlias/getAllTopic return them. Each command succeeds at once; its result goes, as the SDK
 * reports it, in a broadcast to the app's own receivers (PushMessageReceiver.ACTION_RECEIVE_MESSAGE
 * with EXTRA_COMMAND, limited to the app's package), with the registration id, alias or topic as
 * its argument.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class MiPushClient {

    public static final String COMMAND_SUBSCRIBE_TOPIC = "subscribe-topic";
    public static final String COMMAND_UNSUBSCRIBE_TOPIC = "unsubscribe-topic";

    private static final Set<String> aliases = new LinkedHashSet<String>();
    private static final Set<String> topics = new LinkedHashSet<String>();
    private static String regId;

    public static void registerPush(Context context, String appId, String appKey) {
        synchronized (MiPushClient.class) {
            if (regId == null) {
                regId = UUID.randomUUID().toString();
            }
        }
        report(context, "register", regId);
    }

    public static void setAlias(Context context, String alias, String category) {
        synchronized (aliases) {
            aliases.add(alias);
        }
        report(context, "set-alias", alias);
    }

    public static void unsetAlias(Context context, String alias, String category) {
        synchronized (aliases) {
            aliases.remove(alias);
        }
        report(context, "unset-alias", alias);
    }

    public static void subscribe(Context context, String topic, String category) {
        synchronized (topics) {
            topics.add(topic);
        }
        report(context, COMMAND_SUBSCRIBE_TOPIC, topic);
    }

    public static void unsubscribe(Context context, String topic, String category) {
        synchronized (topics) {
            topics.remove(topic);
        }
        report(context, COMMAND_UNSUBSCRIBE_TOPIC, topic);
    }

    public static List<String> getAllAlias(Context context) {
        synchronized (aliases) {
            return new ArrayList<String>(aliases);
        }
    }

    public static List<String> getAllTopic(Context context) {
        synchronized (topics) {
            return new ArrayList<String>(topics);
        }
    }

    private static void report(Context context, String command, String argument) {
        Logger.log(command + " " + argument);
        ArrayList<String> arguments = new ArrayList<String>();
        arguments.add(argument);
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .putStringArrayListExtra(PushMessageReceiver.EXTRA_ARGUMENTS, arguments)
                .putExtra(PushMessageReceiver.EXTRA_COMMAND, command)
                .putExtra(PushMessageReceiver.EXTRA_RESULT_CODE, 0L));
    }
}
