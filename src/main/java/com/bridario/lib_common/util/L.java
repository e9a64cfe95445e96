/*
 * Sends a verbose message to Android's Log.
 */
package com.bridario.lib_common.util;

import android.util.Log;

public class L {

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }
}
