// Stand-in for the ShanYan one-key login SDK's OneKeyLoginManager (a carrier sign-in service): it
// answers as a device without carrier one-key login does, so the app falls back to phone login.
// It opens no auth page and makes up no token.
package com.chuanglan.shanyan_sdk;

import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    // Any code but 1000 means the auth page could not be opened.
    private static final int CODE_UNAVAILABLE = 1023;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    // The config styles the auth page, which is never shown here.
    public void setAuthThemeConfig(ShanYanUIConfig portrait, ShanYanUIConfig landscape) {
    }

    public void openLoginAuth(boolean isFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        new Handler(Looper.getMainLooper()).post(() -> openListener.getOpenLoginAuthStatus(CODE_UNAVAILABLE,
                "{\"innerCode\":" + CODE_UNAVAILABLE + ",\"innerDesc\":\"本机不支持运营商一键登录，请使用手机号登录\"}"));
    }

    // No auth page is ever open, so there is nothing to close.
    public void finishAuthActivity() {
    }
}
