/*
 * Displays an avatar inside an inflated layout. It takes a starting image from XML attributes and
 * can load a remote image later through loadImage. The views are bound before the attributes are
 * read, so the attribute branch can already reach the avatar view.
 */
package com.ralritor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralritor.common.extension.loadImageRounded

class HeadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs) {

    private var avatarView: ImageView? = null

    private var container: RelativeLayout? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.head_view, this).apply {
            bindViews(this)
        }
        context.obtainStyledAttributes(attrs, R.styleable.HeadView).apply {
            val img = getResourceId(R.styleable.HeadView_img, 0)
            val len = getResourceId(R.styleable.HeadView_border_color, 0)
            // A missing img attribute reads as 0, which falls back to a shape drawable set as the
            // background; any other resource id is shown as the image.
            if (img == 0) {
                avatarView?.setBackgroundResource(R.drawable.shape_80_ffb426ff)
            } else {
                avatarView?.setImageResource(img)
            }
            // This returns the attribute array to the system, so no attribute reads may follow it.
            recycle()
        }
    }

    private fun bindViews(view: View) {
        avatarView = view.findViewById(R.id.ivHead)
        container = view.findViewById(R.id.rl)
    }

    /**
     * Returns this view so calls can be chained after construction.
     */
    fun loadImage(img: String?): HeadView {
        avatarView?.loadImageRounded(img, 48)
        return this
    }

}
