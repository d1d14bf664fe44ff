/*
 * Callbacks from a scene style list: selection, preview, and binding each item's image.
 */
package com.ralritor.common.adapter

import android.widget.ImageView

import com.ralritor.common.bean.SceneStyle

interface SceneStyleListener {
    /**
     * 风格选择事件
     */
    fun onItemSelected(position: Int)

    fun onItemPreview(position: Int)

    fun onSceneStyleBound(view: ImageView, position: Int, style: SceneStyle)
}
