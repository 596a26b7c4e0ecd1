// Stand-in for the vivo SDK (no network): only what the project calls.
package com.vivo.mobilead.util;

import android.util.Log;

public final class VOpenLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
