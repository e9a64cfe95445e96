package com.bridario.lib_common.netRequestUtil;

public interface NetSuccessResultCallback {
    /** @param data the envelope's data as JSON text ("null" when there is none) */
    void onSuccess(String data);
}
