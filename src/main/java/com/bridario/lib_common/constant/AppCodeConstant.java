/*
 * Compares the build's app code resource with two fixed variant codes; at most one of the two
 * tests can be true.
 */
package com.bridario.lib_common.constant;

import com.bridario.lib_common.UserInfoManager;

/**
 * Which UI variant the shipped app code (values/common_config.xml) belongs to.
 */
public class AppCodeConstant {
    private static final String SECOND_UI = "bridario_second";
    private static final String THIRD_UI = "bridario_third";

    public static boolean isBelongSecondUI() {
        // The constant is the receiver, so a null app code gives false instead of throwing.
        return SECOND_UI.equals(UserInfoManager.getAppCode());
    }

    public static boolean isBelongThirdUI() {
        return THIRD_UI.equals(UserInfoManager.getAppCode());
    }
}
