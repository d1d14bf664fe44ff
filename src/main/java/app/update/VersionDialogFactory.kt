package app.update

import android.app.Dialog
import android.content.Context
import com.allenliu.versionchecklib.v2.builder.UIData
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener

/**
 * Makes the app's own version dialog for the version-check library.
 */
interface VersionDialogFactory : CustomVersionDialogListener {
    fun create(context: Context, versionBundle: UIData): Dialog

    override fun getCustomVersionDialog(context: Context, versionBundle: UIData): Dialog =
        create(context, versionBundle)
}
