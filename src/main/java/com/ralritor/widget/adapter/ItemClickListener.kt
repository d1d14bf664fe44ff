/*
 * Single callback that reports a selected row by its position.
 */
package com.ralritor.widget.adapter

interface ItemClickListener {
    fun onItemSelected(position: Int)
}
