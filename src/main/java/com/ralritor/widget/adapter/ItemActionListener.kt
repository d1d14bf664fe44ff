/*
 * Callback pair for a row tap and for a named row action.
 */
package com.ralritor.widget.adapter

interface ItemActionListener {

    fun onItemClick(position: Int)

    fun onItemAction(action: String, position: Int)
}
