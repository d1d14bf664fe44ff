/*
 * Prompts the user to log in and can show a subtitle with a highlighted registered-user count
 * taken from the fragment arguments. onCreateDialog reads the count from the "userCount" argument
 * and runs before onActivityCreated, so the value is ready when the views are filled in. The login
 * button dismisses the dialog and navigates through ARouter to the login screen route, while the
 * close icon only dismisses.
 */
package com.ralritor.common.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.DialogRequireLoginBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.ralritor.common.extension.setOnClickWithDelayDefault
import dialog.BaseDialog

class RequireLoginBindDialog : BaseDialog<DialogRequireLoginBinding>() {

    var userCount: String? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) : DialogRequireLoginBinding {
        return DialogRequireLoginBinding.inflate(inflater,container,attachToRoot)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val data = arguments
        data?.let {
            userCount = data.getString("userCount")
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With no count in the arguments, the subtitle keeps the text from the layout.
        userCount?.let {
            var subTitle = "Join $it registered users."
            // The span offsets rely on the prefix "Join " being five characters long: for a count
            // of "1200" the colored range runs from 5 to 9, which covers exactly the digits.
            val builder = SpannableStringBuilder(subTitle)
            val resSpan = ForegroundColorSpan(Color.parseColor("#F75ECD"))
            // Highlight the user count that follows "Join "
            builder.setSpan(resSpan,5,it.length+5,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.subTitle.text = builder
        }
        binding.login.setOnClickWithDelayDefault {
            dismiss()
            ARouter.getInstance().build("/rush_user/ui/LoginActivity")
                    .navigation()
        }
        binding.ivClose.setOnClickWithDelayDefault {
            dismiss()
        }
    }
}
