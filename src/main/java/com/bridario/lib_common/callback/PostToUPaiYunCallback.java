/*
 * Callback with two outcomes: onSuccess gets a url, onFail an error text.
 */
package com.bridario.lib_common.callback;

public interface PostToUPaiYunCallback {
    void onSuccess(String url);

    void onFail(String error);
}
