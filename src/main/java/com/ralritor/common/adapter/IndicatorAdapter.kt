/*
 * Adapter with one dot view per page and no backing list. setCount replaces the whole list, and
 * setSelectedIndex redraws only the dots that change.
 */
package com.ralritor.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralritor.common.R

/**
 * Page dots under a pager: count dots, the one at the selected index marked.
 */
class IndicatorAdapter : RecyclerView.Adapter<IndicatorAdapter.DotViewHolder>() {

    private var count = 0
    private var selectedIndex = 0

    fun setCount(count: Int) {
        this.count = count
        notifyDataSetChanged()
    }

    fun setSelectedIndex(index: Int) {
        val previous = selectedIndex
        // Both the old and new positions are redrawn so that the old dot drops its selected state;
        // moving from 2 to 3 rebinds items 2 and 3.
        selectedIndex = index
        notifyItemChanged(previous)
        notifyItemChanged(index)
    }

    override fun getItemCount(): Int = count

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DotViewHolder =
        DotViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_indicator, parent, false))

    override fun onBindViewHolder(holder: DotViewHolder, position: Int) {
        // An index outside 0 until count leaves every dot unselected.
        holder.dot.isSelected = position == selectedIndex
    }

    class DotViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val dot: View = item.findViewById(R.id.dot)
    }
}
