// Stand-in for the NetEase IM SDK's CustomNotification: a pushed notification with its content.
package com.netease.nimlib.sdk.msg.model;

public class CustomNotification {
    private final String content;

    public CustomNotification(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
