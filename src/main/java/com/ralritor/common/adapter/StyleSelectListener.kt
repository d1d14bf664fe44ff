/*
 * Single callback reporting the position of the chosen item.
 */
package com.ralritor.common.adapter

interface StyleSelectListener {
    /**
     * 风格选择事件
     */
    fun onStyleSelected(position: Int)
}
