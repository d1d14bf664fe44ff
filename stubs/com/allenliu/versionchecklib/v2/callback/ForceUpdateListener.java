// Stand-in for CheckVersionLib (com.allenliu.versionchecklib, JitPack only), as far as the app calls it.
package com.allenliu.versionchecklib.v2.callback;

/** Setting it makes the update forced: it is called when the user cancels the update. */
public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
