/*
 * Posted by SetNickNameDialogFragment with the trimmed, possibly empty nickname.
 */
package com.bridario.lib_common.event;

public class SetNickNameEvent {
    private final String nickName;

    public SetNickNameEvent(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }
}
