/*
 * Shows a tip line with an icon, text and a trailing arrow image, and reports taps on the text to
 * a TipsClickListener. The listener lives in one field shared by setOnClickListener and the
 * mOnClickListener property. It is read when the tap happens, so it can be set or replaced after
 * construction, and setTips changes the text that the next tap reports.
 */
package com.ralritor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralritor.common.extension.setOnClickWithDelayDefault

class TipsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : LinearLayout(context, attrs, defStyleAttr) {

    private var iconView: ImageView? = null
    private var tipsText: TextView? = null
    private var nextIcon: ImageView? = null
    private var clickListener: TipsClickListener? = null

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.item_tips, this, true).apply {
            iconView = findViewById(R.id.imTips)
            tipsText = findViewById(R.id.tipsDes)
            nextIcon = findViewById(R.id.imNext)
            tipsText?.setOnClickWithDelayDefault {
                // The text is read at tap time, so it reflects the latest setTips call rather than
                // the text present at construction.
                mOnClickListener?.onTipsClick(tipsText?.text.toString())
            }
        }
    }

    interface TipsClickListener {
        fun onTipsClick(text: String)
    }

    var mOnClickListener: TipsClickListener?
        get() = clickListener
        set(value) {
            clickListener = value
        }

    fun setOnClickListener(onClickListener: TipsClickListener) {
        clickListener = onClickListener
    }

    /**
     * A null argument leaves the tip showing empty text.
     */
    fun setTips(text: String?) {
        tipsText?.text = text
    }
}
