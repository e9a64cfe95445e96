/*
 * Immutable value carrying a name, phone and avatar together; all three are final and set once by
 * the constructor.
 */
package com.bridario.lib_common.event;

public class AvatarInfoEvent {
    private final String name;
    private final String phone;
    private final String avatar;

    public AvatarInfoEvent(String name, String phone, String avatar) {
        this.name = name;
        this.phone = phone;
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }
}
