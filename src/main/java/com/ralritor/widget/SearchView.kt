/*
 * Presents a search entry that acts as a button: tapping its text field forwards the tap to a
 * SearchClickListener and collects no input here. The listener is held in one field that both
 * setOnClickListener and the mOnClickListener property reach. It is looked up at tap time, so it
 * may be set after construction.
 */
package com.ralritor.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.ralritor.common.extension.setOnClickWithDelayDefault

class SearchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : LinearLayout(context, attrs, defStyleAttr) {

    private var clickListener: SearchClickListener? = null

    init {
        initView(context, attrs)
    }

    @SuppressLint("CustomViewStyleable")
    private fun initView(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.home_search, this, true).apply {
            findViewById<TextView>(R.id.et)?.apply {
                setOnClickWithDelayDefault {
                    // The key passed here is always empty; this view reads nothing from the field.
                    mOnClickListener?.onSearch("")
                }
            }

        }
    }

    fun setOnClickListener(onClickListener: SearchClickListener) {
        clickListener = onClickListener
    }

    interface SearchClickListener {
        fun onSearch(key: String)
    }

    var mOnClickListener: SearchClickListener?
        get() = clickListener
        set(value) {
            clickListener = value
        }
}
