package com.ralritor.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralritor.common.R

/**
 * One privilege row of the pay dialog: an included/not-included icon and its description.
 */
class PriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val iconView: ImageView
    private val desText: TextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.item_price_view, this)
        iconView = view.findViewById(R.id.iv)
        desText = view.findViewById(R.id.tvNote)
    }

    /**
     * 1 shows the included icon; any other value the not-included one.
     */
    fun setImg(available: Int) {
        iconView.setImageResource(if (available == 1) R.mipmap.pay_pass else R.mipmap.pay_fail)
    }

    fun setDes(des: String?) {
        desText.text = des
    }
}
