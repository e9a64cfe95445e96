package com.bridario.lib_common.util;

import android.os.SystemClock;

public class ViewClickUtil {
    private static final long INTERVAL = 500;
    private static boolean sClicked;
    private static long sLastClick;

    /** False for a call that comes less than 500 ms after the last accepted one. */
    public static boolean singleClick() {
        long now = SystemClock.elapsedRealtime();
        if (sClicked && now - sLastClick < INTERVAL) {
            return false;
        }
        sClicked = true;
        sLastClick = now;
        return true;
    }
}
