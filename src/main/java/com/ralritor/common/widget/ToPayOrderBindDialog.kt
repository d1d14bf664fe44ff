/*
 * Shows a payment-method dialog for one price plan passed in the arguments under "priceInfo".
 * onCreateDialog reads the plan, and onActivityCreated fills lyPay with a button for each of its
 * first two payment ways. Each button reports its payment id and the plan id through
 * PayOrderListener, which is set with setListener. The close icon dismisses the dialog.
 */
package com.ralritor.common.widget

import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.databinding.PayOrderDialogBinding
import com.ralritor.common.bean.PriceInfo
import com.ralritor.common.extension.setOnClickWithDelay
import com.ralritor.common.R
import com.ralritor.common.util.Extension
import com.ralritor.common.util.ScreenUtils
import dialog.BaseDialog

class ToPayOrderBindDialog : BaseDialog<PayOrderDialogBinding>() {
    private var priceInfo: PriceInfo? = null
    var listener: PayOrderListener? = null
        private set


    /**
     * Single callback for a chosen payment method. The plan's id is passed as priceId.
     */
    interface PayOrderListener {

        fun onPaymentSelected(paymentId: String, priceId: String)
    }


    /**
     * Stacks buttons in lyPay, each as wide as the screen minus 48dp and 50dp high, with a 10dp
     * gap above every button after the first. Each button is tagged with its payment id and
     * reports it with priceId on click, and the dialog stays open.
     */
    fun addPaymentButtons(paymentWays: List<PriceInfo.PaymentWay>, priceId: String) {
        val width = ScreenUtils.getScreenWidth(context) - Extension.dp2px(48)
        val height = Extension.dp2px(50)
        val params = LinearLayout.LayoutParams(width, height)
        val paramsMore = LinearLayout.LayoutParams(
            width,
            height
        ).apply {
            topMargin = Extension.dp2px(10)
        }

        paymentWays.withIndex().forEach { (index, item) ->
            val tv = TextView(requireContext())
            if (0 == index) {
                tv.layoutParams = params
            } else {
                tv.layoutParams = paramsMore
            }
            tv.apply {
                gravity = Gravity.CENTER
                text = item.name
                tag = item.id
                setTextColor(Color.parseColor("#ffffff"))
                textSize = 12f
                setTypeface(null, Typeface.BOLD)
                setBackgroundResource(R.drawable.pay_bg)
                setOnClickWithDelay {
                    listener?.onPaymentSelected(item.id, priceId)
                }
            }
            binding.lyPay.addView(tv)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean) =
        PayOrderDialogBinding.inflate(inflater, container, attach)

    fun setListener(onClickListener: PayOrderListener) {
        listener = onClickListener
    }

    /**
     * Reads the plan here so it is ready when onActivityCreated builds the buttons. Without
     * arguments it stays null.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments

        if (args != null) {
            priceInfo = args.getParcelable("priceInfo")
        }

        return super.onCreateDialog(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // With no plan, nothing is added and lyPay keeps its inflated content. With a plan, lyPay
        // is cleared first and then gets up to two buttons, or none if the plan has no payment
        // ways.
        priceInfo?.let { priceInfo ->
            val paymentWays = priceInfo.paymentWayList
            binding.lyPay.removeAllViews()
            if (!paymentWays.isNullOrEmpty()) {
                // At most two payment buttons are shown
                if (paymentWays.size > 2) {

                    addPaymentButtons(paymentWays.subList(0, 2), priceInfo.id)
                } else {
                    addPaymentButtons(paymentWays, priceInfo.id)
                }
            }
        }
        binding.ivClose.setOnClickWithDelay {
            dismiss()
        }
    }
}
