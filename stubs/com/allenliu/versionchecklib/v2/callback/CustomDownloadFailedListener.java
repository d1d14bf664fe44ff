// Stand-in for CheckVersionLib (com.allenliu.versionchecklib, JitPack only), as far as the app calls it.
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

/**
 * Makes the app's own dialog shown when the download fails. A retry button must have the id
 * versionchecklib_failed_dialog_retry, a cancel button versionchecklib_failed_dialog_cancel.
 */
public interface CustomDownloadFailedListener {
    Dialog getCustomDownloadFailed(Context context, UIData versionBundle);
}
