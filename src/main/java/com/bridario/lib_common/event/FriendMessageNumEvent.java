/*
 * Posted by FriendMessageFragment after each load with the list size and newest id as decimal
 * strings, the id being "0" for an empty list.
 */
package com.bridario.lib_common.event;

public class FriendMessageNumEvent {
    private final String friendMessageNum;
    private final String friendMessageLastId;

    public FriendMessageNumEvent(String friendMessageNum, String friendMessageLastId) {
        this.friendMessageNum = friendMessageNum;
        this.friendMessageLastId = friendMessageLastId;
    }

    public String getFriendMessageNum() {
        return friendMessageNum;
    }

    public String getFriendMessageLastId() {
        return friendMessageLastId;
    }
}
