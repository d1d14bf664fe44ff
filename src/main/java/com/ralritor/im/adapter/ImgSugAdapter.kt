/*
 * Shows image-generation suggestions as tappable text rows in the language stored under
 * USER_LANGUAGE. refreshAll replaces the list. Binding picks the localized text, saves it into the
 * item's finalContent and tags the row with its position. A tap, limited to one per second,
 * reports that position to StyleSelectListener, which can read the shown text back through
 * getData.
 */
package com.ralritor.im.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralritor.common.adapter.StyleSelectListener
import com.ralritor.common.util.KVUtil
import com.ralritor.home.bean.ImgGenSug
import com.ralritor.im.R

class ImgSugAdapter(
    private val context: Context,
    private val listener: StyleSelectListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    private val imgGenSugs = ArrayList<ImgGenSug>()

    /**
     * Returns the backing list itself, not a copy.
     */
    fun getData(): List<ImgGenSug> {
        return imgGenSugs
    }

    // 获取当前语言的文本
    fun getLocalizedContent(imgGenSug: ImgGenSug): String {
        // The language is read on every call, so a change shows once rows are rebound. A code with
        // no branch here falls back to enContent, and so does the "en" default when nothing is
        // stored.
        return when (KVUtil.getString("USER_LANGUAGE", "en")) {
            "en" -> imgGenSug.enContent
            "pt" -> imgGenSug.ptContent
            "es" -> imgGenSug.esContent
            "de" -> imgGenSug.deContent
            "tr" -> imgGenSug.trContent
            "fr" -> imgGenSug.frContent
            "ja" -> imgGenSug.jaContent
            "pl" -> imgGenSug.plContent
            "ko" -> imgGenSug.koContent
            "ar" -> imgGenSug.arContent
            "it" -> imgGenSug.itContent
            "id" -> imgGenSug.idContent
            else -> imgGenSug.enContent
        }
    }

    fun refreshAll(list: List<ImgGenSug>) {
        imgGenSugs.clear()
        imgGenSugs.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return imgGenSugs.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val imgGenSug = imgGenSugs[position]
        val content = getLocalizedContent(imgGenSug)
        
        val viewHolder = holder as ImgSugViewHolder
        viewHolder.showText.text = content
        // finalContent is only set when a row is bound, so items that have never been on screen
        // keep whatever value they arrived with.
        imgGenSug.finalContent = content // 保存当前显示的文本
        viewHolder.showText.tag = content // 保存当前显示的文本内容
        holder.itemView.tag = position
        holder.itemView.setOnClickListener(this)
    }

    private var lastClickTime = 0L
    /**
     * One throttle covers all rows: a click less than 1000 ms after the last accepted one is
     * dropped and does not reset the timer.
     */
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > 1000) {
            if (null != v) {
                lastClickTime = currentTime
                val position = v.tag as Int
                listener.onStyleSelected(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_img_sug, parent, false)
        return ImgSugViewHolder(inflate)
    }

    class ImgSugViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val backgroundLayout: ConstraintLayout = itemView.findViewById(R.id.clBg)
        val showText: TextView = itemView.findViewById(R.id.show)
    }
}
