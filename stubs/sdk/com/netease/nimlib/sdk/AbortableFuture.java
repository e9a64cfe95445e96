// Stand-in for the NetEase IM SDK's AbortableFuture: a pending request that answers the callback
// set on it.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
