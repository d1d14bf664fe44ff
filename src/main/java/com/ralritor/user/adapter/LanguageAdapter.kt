/*
 * Lists languages as rows with a check icon and lets a tap choose among them. Callers load rows
 * through setData. A tap toggles the tapped row, clears every other row, redraws the list and
 * reports the tapped position to the StyleSelectListener, so after any tap at most one row is
 * selected.
 */
package com.ralritor.user.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralritor.common.R
import com.ralritor.common.adapter.StyleSelectListener
import com.ralritor.user.bean.LanguageInfo

class LanguageAdapter(
    private val context: Context,
    private val listener: StyleSelectListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    private var languages: ArrayList<LanguageInfo> = arrayListOf()
    private var lastClickTime: Long = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(com.ralritor.user.R.layout.item_language, parent, false)
        return LanguageViewHolder(view)
    }

    override fun getItemCount(): Int {
        return languages.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val languageInfo = languages[position]
        val viewHolder = holder as LanguageViewHolder
        viewHolder.languageName.text = languageInfo.deviceLanguage
        // Status 1 marks the selected language, and any other value shows the unchecked icon.
        if (1 == languageInfo.status) {
            viewHolder.checkIcon.setBackgroundResource(R.mipmap.common_check)
        } else {
            viewHolder.checkIcon.setBackgroundResource(R.mipmap.common_uncheck)
        }
        // onClick reads this position back from the tag to find the tapped row.
        holder.itemView.tag = position
        holder.itemView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        // Taps within 1000 ms of the last accepted tap are dropped, and lastClickTime only moves
        // forward when a tap is accepted.
        if (currentClickTime - lastClickTime > 1000) {
            if (null != v) {
                val position = v.tag as Int
                languages.forEachIndexed { index, languageInfo ->
                    if (index != position) {
                        languageInfo.status = 0
                    }
                }
                // Toggles the tapped row: with rows [1, 0, 0], tapping index 0 gives [0, 0, 0] and
                // tapping index 2 gives [0, 0, 1].
                if (languages[position].status == 1) {
                    languages[position].status = 0
                } else {
                    languages[position].status = 1
                }
                notifyDataSetChanged()
                lastClickTime = currentClickTime
                // The listener runs after the statuses are updated, so a caller reading getData
                // sees the new selection.
                listener.onStyleSelected(v.tag as Int)
            }
        }

    }

    class LanguageViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val languageName: TextView = item.findViewById(com.ralritor.user.R.id.lan)
        val checkIcon: ImageView = item.findViewById(com.ralritor.user.R.id.ck)
    }

    /**
     * Appends to the existing rows rather than replacing them.
     */
    fun setData(list: List<LanguageInfo>) {
        languages.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself, so changes made through it appear at the next redraw.
     */
    fun getData(): MutableList<LanguageInfo> {
        return languages
    }
}
