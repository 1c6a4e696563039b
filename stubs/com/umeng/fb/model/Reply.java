/*
 * Stand-in for the Umeng feedback SDK's Reply (no registry serves the SDK): one reply of a
 * Conversation, the user's own unless it is a DevReply.
 */
package com.umeng.fb.model;

import java.util.Date;

public class Reply {

    private final String content;
    private final Date datetime;

    Reply(String content) {
        this.content = content;
        this.datetime = new Date();
    }

    public String getContent() {
        return content;
    }

    public Date getDatetime() {
        return datetime;
    }
}
