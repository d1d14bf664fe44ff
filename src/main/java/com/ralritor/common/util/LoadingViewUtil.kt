/*
 * Keeps one app-wide loading dialog. showLoadingDialog builds it lazily from the
 * common_loading_dialog layout and shows it, and dismissLoadingDialog dismisses it and drops the
 * reference. The dismiss listener also clears the cached reference, so a dialog the user closed
 * (when cancelable) is rebuilt on the next show.
 */
package com.ralritor.common.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.ralritor.common.R

object LoadingViewUtil {

    private var dialog: AlertDialog? = null

    // 关闭加载框
    fun dismissLoadingDialog() {
        // The shared dialog is always released here, whether or not it is showing.
        dialog?.let { dialog ->
            if (dialog.isShowing) {
                this.dialog?.dismiss()
                this.dialog = null
            }
        }
        this.dialog = null
    }

    // 打开加载框
    fun showLoadingDialog(context: Context, cancelable: Boolean) {
        if (context is Activity) {
            // A finishing or destroyed Activity cannot host a dialog window, and showing one there
            // raises a window token error, so the call is skipped.
            if (context.isDestroyed || context.isFinishing) {
                return
            }
        }
        if (dialog == null) {
            val builder = AlertDialog.Builder(context)
            builder.setView(
                LayoutInflater.from(context).inflate(R.layout.common_loading_dialog, null)
            )
            builder.setCancelable(cancelable)
            builder.setOnDismissListener {
                // The identity check stops a late dismiss of an older dialog from clearing a newer
                // one.
                if (dialog === it) {
                    dialog = null
                }
            }
            dialog = builder.create()
            if (dialog?.window == null) {
                return
            }
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog?.let { dialog ->
            if (!dialog.isShowing) {
                if (context is Activity) {
                    if (context.isDestroyed || context.isFinishing) {
                        return
                    }
                }
                this.dialog!!.show()
            }
        }
    }
}
