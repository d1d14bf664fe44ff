// Stand-in for CheckVersionLib (com.allenliu.versionchecklib, JitPack only), as far as the app calls it.
package com.allenliu.versionchecklib.v2.callback;

/** Called when the user cancels the update (a dialog's cancel button, back or a touch outside it). */
public interface OnCancelListener {
    void onCancel();
}
