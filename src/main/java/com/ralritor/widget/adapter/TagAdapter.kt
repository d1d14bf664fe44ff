/*
 * Shows a list of tag chips and, when the adapter is built as selectable, toggles each chip's
 * status on tap. Entries of type 1 are drawn with the text, background and icon from the inflated
 * layout. Other entries show their label with a chosen or unchosen look that depends on status.
 * Each tap passes a one-second debounce shared by all chips, flips the entry's status and redraws
 * that row if the adapter is selectable, and then reports the position to StyleSelectListener.
 */
package com.ralritor.widget.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralritor.common.R
import com.ralritor.common.adapter.StyleSelectListener
import com.ralritor.common.bean.Tags

class TagAdapter(private val selectable: Boolean, private val listener: StyleSelectListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    private var lastClickTime = 0L
    /**
     * onClick changes this list in place, and getData returns this same list, so callers read the
     * toggled statuses.
     */
    private var data = arrayListOf<Tags>()

    fun getData(): List<Tags> {
        return data
    }

    fun clearData() {
        data.clear()
        notifyDataSetChanged()
    }

    fun refreshAll(list: List<Tags>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val itemData = data.get(position)
        val itemHolder = holder as TagViewHolder
        // Type 1 rows ignore status, so toggling one changes its stored value but not its look.
        if (1 == itemData.type) {
            itemHolder.getTagView().text = itemHolder.defaultText
            itemHolder.getTagBgLayout().background = itemHolder.defaultBackground
            itemHolder.getTagView().setTextColor(Color.parseColor("#ffffff"))
            itemHolder.getIconView().visibility = View.VISIBLE
        } else {
            itemHolder.getIconView().visibility = View.GONE
            itemHolder.getTagView().text = itemData.label
            // Every branch sets the background, text color and icon visibility, because holders
            // are reused across rows of either kind.
            if (itemData.status == 1) {
                itemHolder.getTagBgLayout().setBackgroundResource(R.drawable.bg_charcter_choose)
                itemHolder.getTagView().setTextColor(Color.parseColor("#FFF75ECD"))
            } else {
                itemHolder.getTagBgLayout().setBackgroundResource(R.drawable.bg_charcter_unchoose)
                itemHolder.getTagView().setTextColor(Color.parseColor("#FF8080A4"))
            }
        }
        // onClick reads this bound position back to pick the entry it toggles.
        itemHolder.getTagBgLayout().tag = position
        itemHolder.getTagBgLayout().setOnClickListener(this)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // One time value covers all chips, so a second tap anywhere within 1000 ms is ignored.
        if (currentTime - lastClickTime > 1000 && v != null) {
            lastClickTime = currentTime
            when (v.id) {
                com.ralritor.widget.R.id.tagsBg -> {
                    if (selectable) {
                        val position = v.tag as Int
                        val tagData = data[position]
                        // Example: a chip with status 0 becomes 1, one with status 1 becomes 0,
                        // and any other value becomes 1.
                        if (tagData.status == 1) {
                            data[position].status = 0
                        } else {
                            data[position].status = 1
                        }
                        notifyItemChanged(position)
                    }
                    // Called even when the adapter is not selectable, so a non-selectable list
                    // still reports taps.
                    listener.onStyleSelected(v.tag as Int)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(com.ralritor.widget.R.layout.item_tags, parent, false)
        return TagViewHolder(view = view)
    }


    /**
     * Appends rather than replaces; refreshAll clears the list first.
     */
    fun setData(list: List<Tags>) {
        data.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * defaultText and defaultBackground are captured once at construction, before any bind calls
     * setBackgroundResource. This lets type 1 rows restore them on a reused holder.
     */
    class TagViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val iconView = view.findViewById<ImageView>(com.ralritor.widget.R.id.ivTag)
        private val tagView = view.findViewById<TextView>(com.ralritor.widget.R.id.tags)
        private val tagBgLayout = view.findViewById<ConstraintLayout>(com.ralritor.widget.R.id.tagsBg)

        // The text and background the layout was inflated with.
        val defaultText = tagView.text
        val defaultBackground = tagBgLayout.background

        fun getIconView() = iconView

        fun getTagView() = tagView

        fun getTagBgLayout() = tagBgLayout
    }

}
