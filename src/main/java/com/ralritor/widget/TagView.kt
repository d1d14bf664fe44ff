/*
 * Shows a tag made of an icon and a title on a background. It is configured first from XML
 * attributes and later through setters, most of which return this view for chaining. The layout is
 * inflated and bound before the attributes are read, so the attribute code can style the child
 * views; getTitle reads back whatever the title view currently shows.
 */
package com.ralritor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

class TagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs) {

    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var tagLayout: ConstraintLayout? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.tag_view, this).apply {
            bindViews(this)
        }
        context.obtainStyledAttributes(attrs, R.styleable.TagView).apply {
            val title = getString(R.styleable.TagView_tag_title)
            val icon = getResourceId(R.styleable.TagView_tag_icon, 0)
            val bg = getResourceId(R.styleable.TagView_tag_bg, 0)
            val color = getColor(R.styleable.TagView_tag_titleColor, 0)
            val width = getDimensionPixelSize(R.styleable.TagView_tag_width, -1)
            val height = getDimensionPixelSize(R.styleable.TagView_tag_height, -2)
            // Resource ids and the color default to 0 when unset, so each 0 check leaves the
            // layout's own background, text color or icon in place.
            if (bg != 0) {
                tagLayout?.setBackgroundResource(bg)
            }
            if (color != 0) {
                titleView?.setTextColor(color)
            }
            // This runs even when the attribute is absent, so a missing tag_title leaves the title
            // empty instead of keeping any text from the layout.
            titleView?.text = title

            if (icon != 0) {
                iconView?.setBackgroundResource(icon)
            }
            // The defaults -1 and -2 are the MATCH_PARENT and WRAP_CONTENT sizes, so a tag with no
            // size attributes fills the available width and wraps its content in height.
            layoutParams = LayoutParams(width, height)
            recycle()
        }
    }

    private fun bindViews(view: View) {
        iconView = view.findViewById(R.id.ivIcon)
        titleView = view.findViewById(R.id.title)
        tagLayout = view.findViewById(R.id.clTag)
    }

    fun setIcon(icon: Int): TagView {
        iconView?.setBackgroundResource(icon)
        return this
    }

    fun setTitle(title: String?): TagView {
        titleView?.text = title
        return this
    }

    fun setTitleColor(color: Int): TagView {
        titleView?.setTextColor(color)
        return this
    }

    fun getTitle(): String {
        return titleView?.getText().toString()
    }

    fun setClBg(res: Int) {
        tagLayout?.setBackgroundResource(res)
    }


}
