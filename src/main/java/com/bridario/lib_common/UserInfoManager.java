/*
 * Wraps the default SharedPreferences through SPStaticUtils as static getters and setters, so
 * every caller reads and writes one shared store under fixed string keys. MapFragment overwrites
 * the coordinates and address here on each fix, clearLogin removes the login keys together, and
 * the app code and channel come from string resources rather than the store.
 */
package com.bridario.lib_common;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.Utils;

/**
 * The signed-in user's state and the app's settings, kept in the default SharedPreferences.
 */
public class UserInfoManager {

    public static String getUserToken() {
        // MapFragment reports locations only while this is non-empty, so it also serves as the
        // login check.
        return SPStaticUtils.getString("userToken");
    }

    public static void setUserToken(String token) {
        SPStaticUtils.put("userToken", token);
    }

    public static String getUserNimAccid() {
        return SPStaticUtils.getString("userNimAccid");
    }

    public static void setUserNimAccid(String accid) {
        SPStaticUtils.put("userNimAccid", accid);
    }

    public static String getUserNimToken() {
        return SPStaticUtils.getString("userNimToken");
    }

    public static void setUserNimToken(String token) {
        SPStaticUtils.put("userNimToken", token);
    }

    public static void setbPhoneAudit(boolean bPhoneAudit) {
        SPStaticUtils.put("bPhoneAudit", bPhoneAudit);
    }

    /** The login answer names no uid, so the own user is -1, which no watched person has. */
    public static int getUserId() {
        // Only read here, with -1 as the fallback; no method in this class writes "userId".
        return SPStaticUtils.getInt("userId", -1);
    }

    public static String getUserAvatar() {
        return SPStaticUtils.getString("userAvatar");
    }

    public static void setUserAvatar(String avatar) {
        SPStaticUtils.put("userAvatar", avatar);
    }

    public static String getAddressInfo() {
        return SPStaticUtils.getString("addressInfo");
    }

    public static void setAddressInfo(String address) {
        SPStaticUtils.put("addressInfo", address);
    }

    public static String getLongitudeStr() {
        // Getter and setter must share the key "longituDestr"; changing it in only one place would
        // leave stored longitudes unreadable.
        return SPStaticUtils.getString("longituDestr");
    }

    public static void setLongitudeStr(String longitude) {
        SPStaticUtils.put("longituDestr", longitude);
    }

    public static String getLatitudeStr() {
        return SPStaticUtils.getString("latituDestr");
    }

    public static void setLatitudeStr(String latitude) {
        SPStaticUtils.put("latituDestr", latitude);
    }

    public static int getCurTabIndex() {
        return SPStaticUtils.getInt("curTabIndex", 0);
    }

    public static void setCurTabIndex(int index) {
        SPStaticUtils.put("curTabIndex", index);
    }

    // Server-driven switches: nothing in this app stores them, so they keep their defaults.
    public static String getShowUiType() {
        return SPStaticUtils.getString("showUiType");
    }

    public static boolean getIsSwitchAudit() {
        return SPStaticUtils.getBoolean("isSwitchAudit");
    }

    public static boolean getIsFree() {
        return SPStaticUtils.getBoolean("isFree");
    }

    public static boolean getIsAudit() {
        return SPStaticUtils.getBoolean("isAudit");
    }

    public static boolean getIsCanTryVip() {
        return SPStaticUtils.getBoolean("isCanTryVip");
    }

    public static String getAppCode() {
        // Comes from a string resource, not the store, so it is fixed per build; Utils.getApp
        // needs the context registered by Utils.init before first use.
        return Utils.getApp().getString(R.string.app_code);
    }

    public static String getAppChannel() {
        return Utils.getApp().getString(R.string.app_channel);
    }

    /**
     * Removes only the three login keys; avatar, address, coordinates, tab index and userId stay
     * stored after logout.
     */
    public static void clearLogin() {
        SPStaticUtils.remove("userToken");
        SPStaticUtils.remove("userNimAccid");
        SPStaticUtils.remove("userNimToken");
    }
}
