/*
 * A custom toolbar built by inflating a layout with a back icon, a title and a "more" icon into
 * this ConstraintLayout. The three-argument constructor inflates the layout, binds the child views
 * through bindViews, then applies the title and isUserFont styleable attributes. Icon clicks are
 * forwarded to listeners stored in fields, so they can be set after construction. The setters
 * return the toolbar itself, so calls can be chained.
 */
package com.ralritor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralritor.common.extension.expandTouchArea
import com.ralritor.common.extension.setOnClickWithDelay
import com.ralritor.common.util.Extension

class YxToolbar : ConstraintLayout {
    private var backIcon: ImageView? = null
    private var titleView: TextView? = null
    private var moreIcon: ImageView? = null
    private var toolbarLayout: RelativeLayout? = null
    private var leftClickListener: View.OnClickListener? = null
    private var rightClickListener: View.OnClickListener? = null


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The shorter constructors delegate here. Inflation must come first so that titleView is
     * already bound when the title and typeface attributes are applied.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs
    ) {
        LayoutInflater.from(context).inflate(R.layout.yx_toolbar, this).let {
            it.bindViews()
        }

        context.obtainStyledAttributes(attrs, R.styleable.YxToolBar).apply {
            val title = this.getString(R.styleable.YxToolBar_title)
            // isUserFont defaults to true. Only an explicit false clears the typeface, which
            // returns the title to the default font.
            val isUserFont = this.getBoolean(R.styleable.YxToolBar_isUserFont, true)
            if (!isUserFont) {
                titleView?.typeface = null
            }
            titleView?.text = title
            // The TypedArray is recycled only after every attribute has been read from it.
            recycle()
        }
    }


    /**
     * Runs on the inflated root, so findViewById searches the toolbar's own layout. Both icons get
     * their touch area expanded by 16dp.
     */
    fun View.bindViews() {

        backIcon = findViewById(R.id.ivBack)
        titleView = findViewById(R.id.tvTitle)
        moreIcon = findViewById(R.id.ivMore)
        toolbarLayout = findViewById(R.id.rlToolbar)


        backIcon?.expandTouchArea(Extension.dp2px(16))
        // The lambda reads leftClickListener when the icon is clicked, not when it is bound. A
        // listener set later still takes effect, and with none set the click does nothing.
        backIcon?.setOnClickWithDelay {
            if (leftClickListener != null) {
                leftClickListener?.onClick(it)
            }
        }

        moreIcon?.expandTouchArea(Extension.dp2px(16))
        moreIcon?.setOnClickWithDelay() {
            if (rightClickListener != null) {
                rightClickListener?.onClick(it)
            }
        }

    }

    /**
     * Returns this for chaining, e.g. toolbar.setOnBackClickListener(l).setTitle("Album").
     */
    fun setOnBackClickListener(listener: OnClickListener):YxToolbar {
        leftClickListener = listener
        return this
    }

    /**
     * The background goes on the inner RelativeLayout, not on this ConstraintLayout.
     */
    fun setBarBackground(res:Int):YxToolbar{
        toolbarLayout?.setBackgroundResource(res)
        return this
    }

    fun setTitle(text: CharSequence?):YxToolbar {
        titleView?.text = text
        return this
    }

}
