/*
 * Shows a single placeholder row in a RecyclerView: it always reports one item, inflates the
 * no-data layout for it and makes that row's noData container visible when it is bound.
 */
package com.ralritor.user.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.ralritor.user.R

class EmptyAdapter(private val context: Activity) :
    RecyclerView.Adapter<EmptyAdapter.EmptyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmptyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_me_no_data, parent, false)
        return EmptyViewHolder(view)
    }

    override fun onBindViewHolder(holders: EmptyViewHolder, position: Int) {
        // Sets visibility on every bind, so the placeholder shows even if the layout hides it by
        // default.
        holders.noData.visibility = View.VISIBLE
    }

    override fun getItemCount(): Int {
        return 1
    }

    class EmptyViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val noData: LinearLayout = itemView.findViewById(R.id.noData)
    }
}
