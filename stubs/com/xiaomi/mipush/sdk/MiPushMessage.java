/*
 * Stand-in for the Xiaomi push SDK's MiPushMessage (no registry serves the SDK): a pushed message,
 * as PushMessageReceiver reads it from a delivered intent.
 */
package com.xiaomi.mipush.sdk;

public class MiPushMessage {

    private final String content;
    private final String title;
    private final String description;

    MiPushMessage(String content, String title, String description) {
        this.content = content;
        this.title = title;
        this.description = description;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
