/*
 * Shows TextStyle entries as selectable cards and tracks the selection in each entry's
 * checkStatus. setData fills styles and onBindViewHolder copies name, desc, status and checkStatus
 * into the row views. It also stores the position in the background view's tag. A click on that
 * view reads the tag back, marks that entry alone, redraws every row and then tells the
 * StyleSelectListener.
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
import com.ralritor.common.bean.TextStyle
import com.ralritor.common.util.Extension
import com.ralritor.common.util.ScreenUtils

import java.math.BigDecimal

class ChatModelAdapter(val context: Context, val listener: StyleSelectListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    /**
     * Time of the last accepted click; starting at 0 lets the first click through.
     */
    private var lastClickTime: Long = 0
    private val contentWidth = ScreenUtils.getScreenWidth(context) - Extension.dp2px(84)
    private val itemWidth = (contentWidth - Extension.dp2px(12)) / 2
    private val itemHeight = BigDecimal(itemWidth).multiply(BigDecimal("1.18")).toInt()

    var styles = ArrayList<TextStyle>()

    fun getData(): List<TextStyle> {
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
        // The first payload must be a Bundle or the cast throws; with no payloads the full bind
        // runs.
        if (payloads.size > 0) {
            @Suppress("UNCHECKED_CAST")
            val map = payloads[0] as Bundle
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // Only clicks more than 1000 ms after the last accepted one pass, e.g. after one at 5000
        // ms a click at 6000 is dropped and one at 6001 is handled.
        if (currentTimeMillis - lastClickTime > 1000) {
            if (null != v) {
                val position: Int = v.tag as Int

                // Resetting every entry before setting the clicked one leaves exactly one
                // checkStatus of 1, and the full redraw clears the old highlight.
                for (indexedValue in styles.withIndex()) {
                    indexedValue.value.checkStatus = 0
                }

                styles[position].checkStatus = 1

                notifyDataSetChanged()
                lastClickTime = currentTimeMillis
                // Called after state and redraw are updated, so getData already reflects the new
                // choice.
                listener.onStyleSelected((v.tag as Int))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate =
            LayoutInflater.from(parent.context).inflate(R.layout.item_chat_model, parent, false)
        return ChatModelViewHolder(inflate)
    }


    class ChatModelViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val backgroundLayout: ConstraintLayout = itemView.findViewById(R.id.clBg)
        val statusText: TextView = itemView.findViewById(R.id.statusTv)
        val styleImage: ImageView = itemView.findViewById(R.id.ivStyle)
        val modelNameText: TextView = itemView.findViewById(R.id.modelName)
        val descText: TextView = itemView.findViewById(R.id.des)
        val memberOnlyIcon: ImageView = itemView.findViewById(R.id.memberOnlyIv)
        val memberOnlyText: TextView = itemView.findViewById(R.id.memberOnlyTv)
    }

    /**
     * Appends instead of replacing, so passing the same list twice shows every entry twice.
     */
    fun setData(it: List<TextStyle>) {
        this.styles.addAll(it)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val record = styles.get(position)
        (holder as ChatModelViewHolder).apply {
            modelNameText.text = record.name
            descText.text = record.desc

            // Both branches set the label and icon visibility, so a recycled row never keeps the
            // previous entry's member-only badge.
            if (1 == record.status) {
                memberOnlyText.visibility = View.VISIBLE
                memberOnlyIcon.visibility = View.VISIBLE
            } else {
                memberOnlyText.visibility = View.GONE
                memberOnlyIcon.visibility = View.GONE
            }

            if (1 == record.checkStatus) {
                backgroundLayout.setBackgroundResource(R.drawable.bg_chat_model_choose)
                styleImage.setBackgroundResource(R.mipmap.common_chat_model_select)
                statusText.visibility = View.VISIBLE
            } else {
                backgroundLayout.setBackgroundResource(R.drawable.bg_chat_model_un_choose)
                styleImage.setBackgroundResource(R.mipmap.common_chat_model_un_select)
                statusText.visibility = View.GONE
            }

            // onClick reads this tag as the position; it is reset on each bind because rows are
            // reused.
            backgroundLayout.tag = position
            backgroundLayout.setOnClickListener(this@ChatModelAdapter)

        }
    }

}
