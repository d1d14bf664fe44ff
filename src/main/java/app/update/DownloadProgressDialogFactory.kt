/*
 * Adapts the library's two downloading-dialog callbacks to named methods.
 * getCustomDownloadingDialog forwards to create and updateUI forwards to updateProgress with the
 * same arguments, so implementers only write those two.
 */
package app.update

import android.app.Dialog
import android.content.Context
import com.allenliu.versionchecklib.v2.builder.UIData
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener

/**
 * Makes the dialog shown while the APK downloads and shows the progress (0..100) on it.
 */
interface DownloadProgressDialogFactory : CustomDownloadingDialogListener {
    fun create(context: Context, progress: Int, versionBundle: UIData): Dialog

    /**
     * Returns nothing, so progress is shown by changing the given dialog.
     */
    fun updateProgress(dialog: Dialog, progress: Int, versionBundle: UIData)

    override fun getCustomDownloadingDialog(context: Context, progress: Int, versionBundle: UIData): Dialog =
        create(context, progress, versionBundle)

    override fun updateUI(dialog: Dialog, progress: Int, versionBundle: UIData) =
        updateProgress(dialog, progress, versionBundle)
}
