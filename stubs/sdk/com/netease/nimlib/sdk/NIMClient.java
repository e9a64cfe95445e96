// Stand-in for the NetEase IM SDK's NIMClient (a sign-in / IM service): hands out the auth and
// message-observer services, and takes the IM server's custom-notification pushes through
// pushCustomNotification, which a run or a test calls.
package com.netease.nimlib.sdk;

import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NIMClient {
    // The SDK's code for a wrong account or token.
    private static final int ERROR_BAD_ACCOUNT = 302;

    private static final List<Observer<CustomNotification>> observers = new CopyOnWriteArrayList<>();

    private static final AuthService AUTH = info -> callback -> {
        if (!TextUtils.isEmpty(info.getAccount()) && !TextUtils.isEmpty(info.getToken())) {
            callback.onSuccess(info);
        } else {
            callback.onFailed(ERROR_BAD_ACCOUNT);
        }
    };

    private static final MsgServiceObserve MSG = (observer, register) -> {
        if (!register) {
            observers.remove(observer);
        } else if (!observers.contains(observer)) {
            observers.add(observer);
        }
    };

    public static <T> T getService(Class<T> clazz) {
        if (clazz == AuthService.class) {
            return clazz.cast(AUTH);
        }
        if (clazz == MsgServiceObserve.class) {
            return clazz.cast(MSG);
        }
        throw new IllegalArgumentException("no stand-in service " + clazz.getName());
    }

    public static void pushCustomNotification(String content) {
        CustomNotification notification = new CustomNotification(content);
        for (Observer<CustomNotification> observer : observers) {
            observer.onEvent(notification);
        }
    }
}
