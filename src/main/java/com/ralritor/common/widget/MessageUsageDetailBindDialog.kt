/*
 * Builds its view through the BaseDialog binding hook. Once the activity exists, it reads the
 * parcelable "info" argument, turns its userVipType into a plan-name string and wires the close
 * icon. Callers open it through showDialog, which passes the manager and tag straight to the
 * fragment show call.
 */
package com.ralritor.common.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.databinding.MessageUsageDetailBinding
import com.ralritor.common.R
import com.ralritor.common.bean.UserInfoDetail
import com.ralritor.common.extension.setOnClickWithDelayDefault
import dialog.BaseDialog

/**
 * The messages usage detail of the user passed as argument "info" (UserInfoDetail): the plan the
 * messages count against; the icon closes it.
 */
class MessageUsageDetailBindDialog : BaseDialog<MessageUsageDetailBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): MessageUsageDetailBinding = MessageUsageDetailBinding.inflate(inflater, container, attachToRoot)

    fun showDialog(manager: FragmentManager, tag: String) = show(manager, tag)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val info = arguments?.getParcelable<UserInfoDetail>("info")
        // Values 1, 2 and 3 pick the three plan names. A missing "info" argument gives a null
        // info, which like any other type value falls to R.string.n_a.
        binding.planName.text = getString(
            when (info?.userVipType) {
                1 -> R.string.standard
                2 -> R.string.premium
                3 -> R.string.deluxe
                else -> R.string.n_a
            }
        )
        binding.ivClose.setOnClickWithDelayDefault {
            dismiss()
        }
    }
}
