/*
 * Shows PriceInfo plans as price cards whose width depends on how many plans are in the list.
 * onBindViewHolder builds the plan name, price, struck-through original price and per-day price.
 * It also sizes the card and colours it by checkStatus and popular. Each bind stores the position
 * on the CardView's tag. A debounced click reads that tag, marks only that plan, redraws all cards
 * and passes the position to the StyleSelectListener.
 */
package com.ralritor.common.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ralritor.common.R
import com.ralritor.common.bean.PriceInfo
import com.ralritor.common.util.Extension
import com.ralritor.common.util.ScreenUtils

import java.math.BigDecimal
import java.math.RoundingMode

class PriceAdapter(val context: Context, val listener: StyleSelectListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    private var lastClickTime: Long = 0
    private val contentWidth = ScreenUtils.getScreenWidth(context) - Extension.dp2px(68)

    var plans = ArrayList<PriceInfo>()

    fun getData(): List<PriceInfo> {
        return plans
    }

    override fun getItemCount(): Int {
        return plans.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The first payload must be a Bundle or the cast throws; with no payloads the full bind
        // runs.
        if (payloads.size > 0) {
            @Suppress("UNCHECKED_CAST")
            val map = payloads[0] as Bundle
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // Clicks within 1000 ms of the last accepted one are dropped; lastClickTime starts at 0 so
        // the first click passes.
        if (currentTimeMillis - lastClickTime > 1000) {
            if (null != v) {
                val position: Int = v.tag as Int

                // Resetting all plans before setting one keeps a single checked plan; the full
                // redraw recolours every card.
                for (indexedValue in plans.withIndex()) {
                    indexedValue.value.checkStatus = 0
                }

                plans[position].checkStatus = 1

                notifyDataSetChanged()
                lastClickTime = currentTimeMillis
                listener.onStyleSelected((v.tag as Int))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate =
            LayoutInflater.from(parent.context).inflate(R.layout.item_price, parent, false)

        return PriceViewHolder(inflate)
    }


    class PriceViewHolder(item: View) : RecyclerView.ViewHolder(item) {

        val cardView: CardView = itemView.findViewById(R.id.cardView)
        val homeLayout: ConstraintLayout = itemView.findViewById(R.id.clHome)
        val popularLayout: ConstraintLayout = itemView.findViewById(R.id.clPopular)
        val planNameText: TextView = itemView.findViewById(R.id.planName)
        val priceText: TextView = itemView.findViewById(R.id.price)
        val originPriceText: TextView = itemView.findViewById(R.id.originPrice)
        val perDayPriceText: TextView = itemView.findViewById(R.id.perDayPrice)
        val popularImage: ImageView = itemView.findViewById(R.id.ivPopular)
    }

    fun setData(it: List<PriceInfo>) {
        // Appends, so calling it again adds duplicate cards and also narrows every card, since the
        // width divides by plans.size.
        plans.addAll(it)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val record = plans.get(position)
        (holder as PriceViewHolder).apply {

            planNameText.text = getPlanName(record.vipType)
            // Only "monthly" gives "mo"; "yearly" or any other interval gives "y".
            val suffix = if ("monthly" == record.chargeInterval) "mo" else "y"
            priceText.text = record.currencySymbol + record.price + "/" + suffix
            // OR-ing the flag is idempotent, so rebinding a recycled row keeps a single
            // strike-through.
            originPriceText.paint.flags = originPriceText.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            originPriceText.text = record.currencySymbol + record.originPrice
            perDayPriceText.text =
                calcDailyPrice(record) + " " + context.getString(R.string.common_per_day)

            // n cards share contentWidth after 18 dp each, e.g. if contentWidth is 1000, dp2px(18)
            // is 54 and n = 3: (1000 − 162) / 3 = 279 by integer division. Binding only happens
            // for a non-empty list, so n is never 0.
            val cardWidth =
                (contentWidth - Extension.dp2px(18) * plans.size) / plans.size
            val layoutParams = holder.homeLayout.layoutParams
            layoutParams.width = cardWidth
            // Exactly two plans use height 0.68 × width, any other count 1.09 × width, truncated,
            // e.g. 279 × 1.09 = 304.11 gives 304.
            if (plans.size == 2) {
                layoutParams.height = BigDecimal(cardWidth).multiply(BigDecimal("0.68")).toInt()
            } else {
                layoutParams.height = BigDecimal(cardWidth).multiply(BigDecimal("1.09")).toInt()
            }

            holder.homeLayout.layoutParams = layoutParams

            // Both branches set background and price colour, so recycled cards never keep a stale
            // highlight.
            if (1 == record.checkStatus) {
                homeLayout.setBackgroundResource(R.drawable.shape_price_check)
                priceText.setTextColor(Color.parseColor("#B426FF"))
            } else {
                homeLayout.setBackgroundResource(R.drawable.shape_price_un_check)
                priceText.setTextColor(Color.parseColor("#000000"))
            }

            if (1 == record.popular) {
                popularLayout.visibility = View.VISIBLE
            } else {
                popularLayout.visibility = View.GONE
            }

            // The tag is the position onClick reads back.
            cardView.tag = position
            cardView.setOnClickListener(this@PriceAdapter)

        }
    }

    /**
     * Rounds to two decimals with HALF_UP, e.g. a monthly 9.99 / 30 = 0.333 gives "0.33", a yearly
     * 99.99 / 365 ≈ 0.2739 gives "0.27".
     */
    private fun calcDailyPrice(priceInfo: PriceInfo): String {
        if(priceInfo.chargeInterval == "monthly"){
            return  BigDecimal(priceInfo.price).divide(BigDecimal("30"),2, RoundingMode.HALF_UP).toString()
        }else if(priceInfo.chargeInterval == "yearly"){
            return  BigDecimal(priceInfo.price).divide(BigDecimal("365"),2, RoundingMode.HALF_UP).toString()
        }

        // For any other interval the per-day text is only a space and the per-day label.
        return ""
    }


    /**
     * vipType 1, 2 and 3 map to string resources; any other value gives an empty name.
     */
    private fun getPlanName(vipType: Int): String {
        val planName: String = when (vipType) {
            1 -> context.getString(R.string.standard)
            2 -> context.getString(R.string.premium)
            3 -> context.getString(R.string.deluxe)
            else -> {
                ""
            }
        }
        return planName
    }
}
