/*
 * Stand-in for the Umeng feedback SDK's DevReply (no registry serves the SDK): a reply from the
 * developer, added through Conversation.addDevReply.
 */
package com.umeng.fb.model;

public class DevReply extends Reply {

    DevReply(String content) {
        super(content);
    }
}
