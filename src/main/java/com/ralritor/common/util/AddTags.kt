package com.ralritor.common.util

import android.content.Context
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayout

/**
 * Fills layout with one small text chip per entry of data, each on the tagBg background in tagColor,
 * in place of the chips it held (the detail screens fill it again on every reload).
 * position (the list row the chips belong to) is kept as each chip's tag.
 */
fun Context.addTags(
    layout: FlexboxLayout,
    data: List<String>,
    tagBg: Int,
    tagColor: Int = com.ralritor.common.R.color.white,
    position: Int = -1
) {
    layout.removeAllViews()
    for (label in data) {
        val tagView = TextView(this)
        tagView.text = label
        tagView.tag = position
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        tagView.setTextColor(ContextCompat.getColor(this, tagColor))
        tagView.setBackgroundResource(tagBg)
        tagView.setPadding(Extension.dp2px(6), Extension.dp2px(2), Extension.dp2px(6), Extension.dp2px(2))
        val params = FlexboxLayout.LayoutParams(
            FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(0, Extension.dp2px(2), Extension.dp2px(4), Extension.dp2px(2))
        layout.addView(tagView, params)
    }
}
