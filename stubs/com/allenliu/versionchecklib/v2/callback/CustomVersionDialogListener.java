// Stand-in for CheckVersionLib (com.allenliu.versionchecklib, JitPack only), as far as the app calls it.
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

/**
 * Makes the app's own version dialog. Its confirm button must have the id
 * versionchecklib_version_dialog_commit, its cancel button (if any) versionchecklib_version_dialog_cancel.
 */
public interface CustomVersionDialogListener {
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
