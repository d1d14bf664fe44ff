/*
 * Shows a single empty-state row in a RecyclerView, inflated from item_my_character_no_data. Each
 * bind makes the no-data layout visible and attaches a click handler, through setOnClickWithDelay,
 * to the create-character area. That handler calls onCreateCharacter on the supplied listener. No
 * data list backs the adapter.
 */
package com.ralritor.user.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralritor.common.extension.setOnClickWithDelay
import com.ralritor.user.R

class MeNoCharacterAdapter(
    val activity: Activity,
    val listener: CreateCharacterListener,
) : RecyclerView.Adapter<MeNoCharacterAdapter.NoCharacterViewHolder>() {
    class NoCharacterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val noDataLayout: LinearLayout = itemView.findViewById(R.id.noData)
        val createCharacterLayout: ConstraintLayout = itemView.findViewById(R.id.clCreateCharacter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoCharacterViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_my_character_no_data, parent, false)
        return NoCharacterViewHolder(view)
    }


    override fun onBindViewHolder(holder: NoCharacterViewHolder, position: Int) {
        holder.noDataLayout.visibility = View.VISIBLE
        holder.createCharacterLayout.setOnClickWithDelay {
            listener.onCreateCharacter()
        }
    }

    override fun getItemCount(): Int {
        // Fixed at one, so the list shows exactly the one empty-state row.
        return 1
    }
}
