// Stand-in for CheckVersionLib (com.allenliu.versionchecklib, JitPack only), as far as the app calls it.
package com.allenliu.versionchecklib.v2.callback;

/** Called when the downloaded APK has been handed to the package installer, which ends the update. */
public interface InstallListener {
    void onInstall();
}
