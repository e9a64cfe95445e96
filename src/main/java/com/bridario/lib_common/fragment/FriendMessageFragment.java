/*
 * Friend message list: loads /v1/message/friendList, keeps its read mark under friendLastNum and
 * reports counts as FriendMessageNumEvent.
 */
package com.bridario.lib_common.fragment;

import com.bridario.lib_common.event.FriendMessageNumEvent;

public class FriendMessageFragment extends MessageListFragment {

    public FriendMessageFragment() {
        super("/v1/message/friendList", "friendLastNum");
    }

    @Override
    Object countEvent(String count, String newestId) {
        return new FriendMessageNumEvent(count, newestId);
    }
}
