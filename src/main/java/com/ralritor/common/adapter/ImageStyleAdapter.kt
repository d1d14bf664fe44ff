/*
 * Shows ImageStyle entries as image tiles with a name, a member-only badge and a selection line.
 * It keeps the selection in each entry's checkStatus. The tile size is computed once from the
 * screen width and applied to every row's image on bind. Each bind also stores the position in the
 * background view's tag. A debounced click reads that tag, marks only that entry, redraws all rows
 * and passes the position to the StyleSelectListener.
 */
package com.ralritor.common.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ralritor.common.R
import com.ralritor.common.bean.ImageStyle
import com.ralritor.common.extension.logDebug
import com.ralritor.common.util.Extension
import com.ralritor.common.util.ScreenUtils
import com.ralritor.common.util.TextViewUtil

import java.math.BigDecimal

/**
 * 图片风格适配器
 */
class ImageStyleAdapter(val context: Context, val listener: StyleSelectListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    private var lastClickTime: Long = 0
    private val contentWidth = ScreenUtils.getScreenWidth(context) - Extension.dp2px(84)
    /**
     * Two tiles share the width left after the side margin and a 12 dp gap, e.g. if getScreenWidth
     * gives 1080, dp2px(84) 252 and dp2px(12) 36: (828 − 36) / 2 = 396.
     */
    private val itemWidth = (contentWidth - Extension.dp2px(12)) / 2
    /**
     * Height is width times 1.18 truncated by toInt, e.g. 396 × 1.18 = 467.28 gives 467.
     */
    private val itemHeight = BigDecimal(itemWidth).multiply(BigDecimal("1.18")).toInt()

    var styles = ArrayList<ImageStyle>()

    fun getData(): List<ImageStyle> {
        return styles
    }

    override fun getItemCount(): Int {
        return styles.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The first payload must be a Bundle or the cast throws; otherwise the full bind runs.
        if (payloads.size > 0) {
            @Suppress("UNCHECKED_CAST")
            val map = payloads[0] as Bundle
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // Clicks within 1000 ms of the last accepted one are ignored; lastClickTime moves only on
        // accepted clicks.
        if (currentTimeMillis - lastClickTime > 1000) {
            if (null != v) {
                val position: Int = v.tag as Int

                // Clearing all entries first keeps a single selection; notifyDataSetChanged
                // rebinds every row so the previous line resets.
                for (indexedValue in styles.withIndex()) {
                    indexedValue.value.checkStatus = 0
                }

                styles[position].checkStatus = 1

                notifyDataSetChanged()
                lastClickTime = currentTimeMillis
                listener.onStyleSelected((v.tag as Int))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate =
            LayoutInflater.from(parent.context).inflate(R.layout.item_image_style, parent, false)
        return ImageStyleViewHolder(inflate)
    }


    class ImageStyleViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val backgroundLayout: ConstraintLayout = itemView.findViewById(R.id.clBg)
        val styleImage: ImageView = itemView.findViewById(R.id.ivStyle)
        val styleText: TextView = itemView.findViewById(R.id.tvStyle)
        val memberOnlyIcon: ImageView = itemView.findViewById(R.id.memberOnlyIv)
        val styleLineImage: ImageView = itemView.findViewById(R.id.ivStyleLine)
        val memberOnlyText: TextView = itemView.findViewById(R.id.memberOnlyTv)
    }

    /**
     * Appends to styles, so repeated calls accumulate entries.
     */
    fun setData(it: List<ImageStyle>) {
        this.styles.addAll(it)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val record = styles.get(position)
        (holder as ImageStyleViewHolder).apply {
            // The fixed size is written on every bind, so each image gets the computed tile size
            // regardless of layout defaults.
            val layoutParams: ViewGroup.LayoutParams = holder.styleImage.layoutParams
            layoutParams.width = itemWidth
            layoutParams.height = itemHeight
            styleImage.layoutParams = layoutParams
            logDebug("img--${layoutParams.width}--${layoutParams.height}")
            styleImage.setBackgroundResource(record.icon)
            styleText.text = record.style

            if (1 == record.status) {
                memberOnlyText.visibility = View.VISIBLE
                memberOnlyIcon.visibility = View.VISIBLE
                // The gradient is applied only when the label is shown; hidden labels skip it.
                TextViewUtil.setTextColorGradient(memberOnlyText, R.color.start_color, R.color.end_color)
            } else {
                memberOnlyText.visibility = View.GONE
                memberOnlyIcon.visibility = View.GONE
            }

            // Each branch sets the line drawable, so recycled rows show only their own selection.
            if (1 == record.checkStatus) {
                styleLineImage.setBackgroundResource(R.drawable.shape_8dp_ff00c8)
            } else {
                styleLineImage.setBackgroundResource(R.drawable.shape_8dp_black)
            }

            // The tag is the position onClick reads back.
            backgroundLayout.tag = position
            backgroundLayout.setOnClickListener(this@ImageStyleAdapter)

        }
    }

}
