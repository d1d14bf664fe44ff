/*
 * Shows an image preview dialog with a subscribe or renew footer. onCreateDialog reads the image
 * URL and vipType from the arguments, and onActivityCreated, which runs later, uses them to size
 * and load the image and to wire the handlers. A long press on the image reports onPhotoClick. The
 * footer calls onRenew or onSubscribe depending on vipType. Touches that land outside both the
 * image and the footer dismiss the dialog.
 */
package com.ralritor.common.widget

import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralritor.common.extension.loadImageNoFade
import com.ralritor.common.extension.setOnClickWithDelayDefault
import com.ralritor.common.extension.setOnLongClickWithDelayDefault
import com.ralritor.common.util.Extension
import com.ralritor.common.util.ScreenUtils
import app.databinding.AlbumViewDialogBinding
import dialog.BaseDialog
import java.math.BigDecimal

class AlbumViewBindDialog : BaseDialog<AlbumViewDialogBinding>() {
    private var imageUrl: String? = null
    /**
     * Bundle.getInt returns 0 when the key is absent, so this is null only when the dialog has no
     * arguments at all.
     */
    var vipType: Int? = null
        private set
    var listener: AlbumViewListener? = null
        private set
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Boolean
    ): AlbumViewDialogBinding {
        return AlbumViewDialogBinding.inflate(inflater, container, savedInstanceState)
    }

    fun setListener(onClickListener: AlbumViewListener) {
        listener = onClickListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        arguments?.let {
            imageUrl = it.getString("imgUrl")
            vipType = it.getInt("vipType")
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        imageUrl?.let {
            binding.img.layoutParams = binding.img.layoutParams.apply {
                // The width is the screen width minus 30 dp, and the height is 1.3 times that. For
                // example, 1080 − 90 px at 3× density gives 990, and 990 × 1.3 gives 1287.
                width = ScreenUtils.getScreenWidth(requireActivity()) - Extension.dp2px(30)
                height = BigDecimal(width).multiply(BigDecimal.valueOf(1.3)).toInt()
            }

            binding.img.loadImageNoFade(it)
        }

        binding.img.setOnLongClickWithDelayDefault {
            listener?.onPhotoClick()
        }

        // The bounds are taken on each touch, in screen coordinates, by the root touch handler below.
        val rect = Rect()
        binding.img.setOnOutsidePhotoTapListener { _ ->
            dismiss()
        }
        // Takes both views' bounds in screen coordinates on every event that reaches the root,
        // whatever its action. The one Rect is reused, first for the image and then for the
        // footer. Returning false leaves the event unconsumed.
        binding.root.setOnTouchListener { _, event ->
            val x = event.rawX.toInt()
            val y = event.rawY.toInt()
            val inImg = binding.img.getGlobalVisibleRect(rect) && rect.contains(x, y)
            val inFooter = binding.layoutFooter.getGlobalVisibleRect(rect) && rect.contains(x, y)
            if (!inImg && !inFooter) {
                dismiss()
            }
            false
        }

        binding.layoutFooter.setOnClickWithDelayDefault {
            // Only a vipType of 3 leads to renewal. Null, 0 and every other value lead to
            // subscribe.
            if (vipType != null && 3 == vipType) {
                listener?.onRenew()
            } else {
                listener?.onSubscribe()
            }
        }

        binding.ivRight.setOnClickWithDelayDefault {
            dismiss()
        }
    }

    interface AlbumViewListener {
        fun onPhotoClick()
        fun onSubscribe()

        fun onRenew()
    }
}
