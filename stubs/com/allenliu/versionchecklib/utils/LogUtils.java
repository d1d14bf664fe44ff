// Stand-in for CheckVersionLib's logger (com.allenliu.versionchecklib, JitPack only), under the name
// the app imports it by.
package com.allenliu.versionchecklib.utils;

import android.util.Log;

public class LogUtils {
    public static void log(String message) {
        Log.d("versionchecklib", message);
    }
}
