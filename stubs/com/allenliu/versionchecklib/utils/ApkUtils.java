// Stand-in for CheckVersionLib's APK helper (com.allenliu.versionchecklib, JitPack only), under the
// name the app imports it by.
package com.allenliu.versionchecklib.utils;

import android.content.Context;

import java.io.File;

public class ApkUtils {
    /** True when the file at path is an APK the package manager can read. */
    public static boolean isApkValid(Context context, String path) {
        return new File(path).isFile() && context.getPackageManager().getPackageArchiveInfo(path, 0) != null;
    }
}
