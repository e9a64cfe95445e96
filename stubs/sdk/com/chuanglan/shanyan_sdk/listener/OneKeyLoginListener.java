// Stand-in for the ShanYan one-key login SDK's OneKeyLoginListener: the one-key login outcome.
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
