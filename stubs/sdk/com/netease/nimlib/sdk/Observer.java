// Stand-in for the NetEase IM SDK's Observer: receives the events it is registered for.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T event);
}
