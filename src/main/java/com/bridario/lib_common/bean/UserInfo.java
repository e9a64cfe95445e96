/*
 * Plain holder for a user's profile; isVip is an int rather than a boolean, 0 when unset, and the
 * text fields start as "".
 */
package com.bridario.lib_common.bean;

public class UserInfo {
    private int isVip;
    private String name = "";
    private String phone = "";
    private String avatar = "";

    /**
     * Named getIsVip rather than isVip because the field is an int.
     */
    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
