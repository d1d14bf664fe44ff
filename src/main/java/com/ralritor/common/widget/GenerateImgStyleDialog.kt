/*
 * Shows a bottom-anchored, full-width dialog where the user picks one image style from a
 * two-column grid, can toggle one extra on/off option, and confirms. onCreateDialog turns the
 * "chatSettingOptions" and "imgStyle" arguments into ImageStyle items. onActivityCreated hands
 * those items to an ImageStyleAdapter, wires the clicks and sizes the window. The grid's pick
 * updates styleKey and the toggle updates checked. The confirm tap reports both through
 * StyleSelectedListener.
 */
package com.ralritor.common.widget

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import com.ralritor.common.R
import com.ralritor.common.adapter.ImageStyleAdapter
import com.ralritor.common.adapter.StyleSelectListener
import com.ralritor.common.bean.ChatSettingOptions
import com.ralritor.common.bean.ImageStyle
import com.ralritor.common.extension.setOnClickWithDelayDefault
import app.databinding.GenerateImageStyleBinding
import dialog.BaseDialog
import java.util.Locale

class GenerateImgStyleDialog :
    BaseDialog<GenerateImageStyleBinding>() {


    /**
     * Set through setListener before showing; it is only called from the confirm tap.
     */
    var listener: StyleSelectedListener? = null
        private set
    /**
     * Is 0 or 1 and mirrors imageTwo's selected state. It starts at 0 on every new instance,
     * whatever the view shows.
     */
    var checked = 0
    var imageStyleAdapter: ImageStyleAdapter? = null
        private set
    /**
     * Holds "DEFAULT" until the grid reports a pick, then the styleKey of the picked item; this is
     * the value the confirm tap reports.
     */
    var styleKey = "DEFAULT"
    /**
     * Filled in onCreateDialog and handed to the adapter in onActivityCreated, so that order must
     * hold.
     */
    private var styleList = arrayListOf<ImageStyle>()

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean
    ): GenerateImageStyleBinding {
        return GenerateImageStyleBinding.inflate(inflater, container, attachToRoot)
    }


    fun setListener(onClickListener: StyleSelectedListener) {
        listener = onClickListener
    }

    /**
     * The getter builds a new map on each read. Keys are list positions, not style keys, so an
     * icon follows the order of imgStyleList.
     */
    val styleIconMap
        get() = hashMapOf(
            0 to R.mipmap.im_pony,
            1 to R.mipmap.im_25d,
            2 to R.mipmap.im_cartoon,
            3 to R.mipmap.im_vintage,
        )

    /**
     * Keys not listed here are shown by their raw name.
     */
    val styleLabelMap
        get() = hashMapOf(
            "DEFAULT" to "Default",
            "D2_5" to "2.5D",
            "CARTOON" to "Cartoon",
            "VINTAGE" to "Vintage"
        )

    /**
     * Touches binding, so it may only run once the views exist; onActivityCreated calls it.
     */
    fun initClickListeners() {
        binding.imageTwo.setOnClickWithDelayDefault {
            it.isSelected = !it.isSelected
            checked = if (it.isSelected) 1 else 0
        }
        binding.textOne.setOnClickWithDelayDefault {
            dismiss()
            // The dialog is dismissed first, then the listener gets the current checked and
            // styleKey values.
            listener?.onStyleSelected(checked, styleKey)
        }
        binding.imageOne.setOnClickWithDelayDefault {
            dismiss()
        }
    }

    interface StyleSelectedListener {
        fun onStyleSelected(nsfw: Int, styleKey: String)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        arguments?.apply {

            val chatSettingOptions = getParcelable<ChatSettingOptions>("chatSettingOptions")
            // Lowercased here and compared with each lowercased name below, so the match ignores
            // case.
            val imgStyle = getString("imgStyle")?.lowercase(Locale.getDefault())
            // 支持的图片风格
            val imgStyleList = chatSettingOptions?.imgStyleList
            // A null or empty list leaves styleList empty and the grid shows nothing.
            if (imgStyleList != null && imgStyleList.size > 0) {
                val labelMap = styleLabelMap
                val iconMap = styleIconMap
                // For example, ["CARTOON", "X"] gives "Cartoon" with im_pony at index 0 and "X"
                // with im_25d at index 1. Any index of 4 or more falls back to im_pony.
                for ((index, name) in imgStyleList.withIndex()) {
                    // The fourth argument is 0 only for the first entry. The fifth is 1 only where
                    // the name equals imgStyle ignoring case, for example "Vintage" against
                    // "vintage".
                    styleList.add(
                        ImageStyle(
                            labelMap[name]
                                ?: name,
                            /* styleKey = */name,
                            iconMap[index]
                                ?: R.mipmap.im_pony,
                            if (index == 0) 0 else 1,
                            if (name.lowercase(Locale.getDefault()) == imgStyle) 1 else 0
                        )
                    )
                }
            }
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initClickListeners()
        val activity = requireActivity()
        val listener = object : StyleSelectListener {
            override fun onStyleSelected(position: Int) {
                // Maps the grid position back through the adapter's data; if anything on that path
                // is null, styleKey becomes "DEFAULT".
                styleKey = imageStyleAdapter?.getData()?.get(position)?.styleKey ?: "DEFAULT"
            }
        }
        imageStyleAdapter = ImageStyleAdapter(activity, listener)
        // The span count of 2 here must match the 2 given to GridSpacingItemDecoration below, or
        // the spacing misaligns.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerView.adapter = imageStyleAdapter
        val spacing = resources.getDimensionPixelSize(R.dimen.spacing_between_image_style)
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(2, spacing, false))
        // Runs after the adapter is attached, so the list built in onCreateDialog appears at once.
        imageStyleAdapter?.setData(styleList)

        (dialog as Dialog).window?.let { window ->
            val layoutParams = WindowManager.LayoutParams().apply {
                // Copies the current window attributes first so only width, height and gravity
                // change, giving a full-width sheet at the bottom.
                copyFrom(window.attributes)
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
            }
            window.attributes = layoutParams
        }
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }
}
