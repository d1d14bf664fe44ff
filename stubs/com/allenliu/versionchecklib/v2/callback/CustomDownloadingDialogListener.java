// Stand-in for CheckVersionLib (com.allenliu.versionchecklib, JitPack only), as far as the app calls it.
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

/** Makes the app's own dialog shown while the APK downloads, and shows the progress (0..100) on it. */
public interface CustomDownloadingDialogListener {
    Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle);

    void updateUI(Dialog dialog, int progress, UIData versionBundle);
}
