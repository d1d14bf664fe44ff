/*
 * Adapts the version-check library's download-failure callback to a single create method, so
 * implementers only build the dialog.
 */
package app.update

import android.app.Dialog
import android.content.Context
import com.allenliu.versionchecklib.v2.builder.UIData
import com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener

/**
 * Makes the dialog shown when the APK download fails.
 */
interface DownloadFailedDialogFactory : CustomDownloadFailedListener {
    fun create(context: Context, versionBundle: UIData): Dialog

    /**
     * The library's hook forwards both arguments unchanged.
     */
    override fun getCustomDownloadFailed(context: Context, versionBundle: UIData): Dialog =
        create(context, versionBundle)
}
