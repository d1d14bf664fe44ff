/*
 * Shows a purchase dialog with an optional header image, a grid of VIP price plans filtered from
 * the passed arguments, the privileges of the chosen plan and up to two payment buttons for it.
 * onCreateDialog copies the image URL, the user pay info and the full plan list out of the
 * fragment arguments. onActivityCreated then builds the views from those fields, so the arguments
 * must be set before the dialog is created. Picking a plan in the PriceAdapter rebuilds the
 * privilege list and the payment row. Payment clicks and the view-more link reach the host through
 * PayBindListener, which is installed with setListener.
 */
package com.ralritor.common.widget

import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.DialogToPayBindBinding
import com.ralritor.common.adapter.PriceAdapter
import com.ralritor.common.adapter.StyleSelectListener
import com.ralritor.common.bean.PriceInfo
import com.ralritor.common.bean.UserPayInfo
import com.ralritor.common.extension.loadImageNoFade
import com.ralritor.common.extension.setOnClickWithDelay
import com.ralritor.common.R
import com.ralritor.common.util.Extension
import com.ralritor.common.util.ScreenUtils
import dialog.BaseDialog
import java.math.BigDecimal

class ToPayBindDialog : BaseDialog<DialogToPayBindBinding>() {

    /**
     * Receives payment and view-more events. It can only be assigned through setListener, and
     * while it is null those clicks report nothing.
     */
    var listener: PayBindListener? = null
        private set
    /**
     * Created in onActivityCreated, and only when both the plan list and the user pay info
     * arrived; otherwise it stays null.
     */
    var adapter: PriceAdapter? = null
    private var vipPrivileges: ArrayList<PriceInfo.VipPrivilege> = ArrayList()
    private var imgUrl: String? = null
    private var userPayInfo: UserPayInfo? = null
    private var priceInfoList: ArrayList<PriceInfo>? = null


    /**
     * Appends one bold button per payment way to llPay, tagged with its payment id, which reports
     * that id together with priceId on click. Callers clear llPay first and pass at most two ways.
     * Each button has weight 1, so two buttons share the row equally.
     */
    fun addPaymentButtons(paymentWays: List<PriceInfo.PaymentWay>, priceId: String) {
        // These params objects are shared by every button made in one call. Only index 1 uses the
        // margined set, so any other index is laid out like the first.
        val paramsMore2 = LinearLayout.LayoutParams(
            0, LinearLayout.LayoutParams.MATCH_PARENT
        ).apply {
            weight = 1f
            leftMargin = Extension.dp2px(24)
        }
        val params = LinearLayout.LayoutParams(
            0, LinearLayout.LayoutParams.MATCH_PARENT
        ).apply {
            weight = 1f
        }
        paymentWays.withIndex().forEach { (index, item) ->
            val tv = TextView(requireContext())
            // Only the second button gets a left margin
            if (1 == index) {
                tv.layoutParams = paramsMore2
            } else {
                tv.layoutParams = params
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
            binding.llPay.addView(tv)
        }
    }


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean) =
        DialogToPayBindBinding.inflate(inflater, container, attach)


    /**
     * Callbacks to the host. onViewMore runs after the view-more link has dismissed the dialog.
     * onPaymentSelected gets the chosen payment id and the id of its plan, and the dialog stays
     * open after a payment click.
     */
    interface PayBindListener {
        fun onViewMore()

        fun onPaymentSelected(paymentId: String, priceId: String)
    }


    /**
     * Fills llPrivilege with one PriceView per privilege of the given plan, showing its
     * availability image and description with a 4dp gap above each row. A null plan or an empty
     * privilege list hides the container instead.
     */
    private fun showVipPrivileges(info: PriceInfo?, operateType: Int) {
        val privileges = info?.vipPrivileges
        if (privileges.isNullOrEmpty()) {
            binding.llPrivilege.visibility = View.GONE
            return
        }


        // Cleared first because this runs again on every plan selection and would otherwise stack
        // rows from the previous plan.
        binding.llPrivilege.removeAllViews()


        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = Extension.dp2px(4)
        }


        privileges.forEach { priv ->
            val priceView = PriceView(requireContext())
            priceView.setImg(priv.available)
            priceView.setDes(priv.desc)
            priceView.layoutParams = params
            binding.llPrivilege.addView(priceView)
        }
    }


    /**
     * Maps the operation type from UserPayInfo to the tip text shown above the plans. Types 3
     * through 8 each have their own string resource, and any other value leaves the tip empty.
     */
    private fun tipForOperateType(operateType: Int): String {
        return when (operateType) {
            3 -> getString(R.string.common_text_message_limit_reached)
            4 -> getString(R.string.common_picture_message_limit_reached)
            5 -> getString(R.string.common_remove_image_blur)
            6 -> getString(R.string.common_unlock_all_spicy_album_photos)
            7 -> getString(R.string.common_download_hd_images)
            8 -> getString(R.string.common_exclusive_character)
            else -> ""
        }
    }


    fun setListener(onClickListener: PayBindListener) {
        listener = onClickListener
    }


    /**
     * Reads the arguments before the base dialog is built, so the fields are ready when
     * onActivityCreated fills the content. Keys that are missing leave their field null.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments

        if (args != null) {
            imgUrl = args.getString("imgUrl")
            userPayInfo = args.getParcelable("userPayInfo")
            priceInfoList = args.getParcelableArrayList("priceInfoList")
        }

        return super.onCreateDialog(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // With a URL, the image is as wide as the screen minus 30dp, and its height is 1.3 times
        // that width, truncated. A width of 1000px gives a height of 1300px. Without a URL the
        // image view keeps its inflated size and loads nothing.
        imgUrl?.let { url ->
            val layoutParams = binding.img.layoutParams
            layoutParams.width = ScreenUtils.getScreenWidth(requireActivity()) - Extension.dp2px(30)
            layoutParams.height = BigDecimal(layoutParams.width).multiply(BigDecimal("1.3")).toInt()
            binding.img.layoutParams = layoutParams
            binding.img.loadImageNoFade(url)
        }
        // Collects the plans to offer. Everything up to the click handlers runs only when both the
        // plan list and the user pay info were passed.
        val priceArrayList = ArrayList<PriceInfo>()
        if (priceInfoList != null && userPayInfo != null) {
            val currentOperationType = userPayInfo!!.operateType
            binding.tvTip.text = tipForOperateType(currentOperationType)

            // Choose the offered plans by operation type and the user's current VIP type
            if (currentOperationType <= 5) {
                // A user whose currentVipType is 0 gets plans based on the lowest vipType in the
                // list, capped at 3 by this starting value. That type's monthly plan is kept, plus
                // the monthly and yearly plans of the next type. With types 1, 2 and 3 in the
                // list, this keeps type 1 monthly and type 2 monthly and yearly.
                var spicyVipType = 3
                if (userPayInfo!!.currentVipType == 0) {
                    priceInfoList!!.forEach { priceInfo ->
                        val vipType = priceInfo.vipType
                        if (spicyVipType > vipType) {
                            spicyVipType = vipType
                        }
                    }
                    val maxSpicyVipType = spicyVipType + 1
                    // Kept plans retain their order from priceInfoList, and the first one kept
                    // becomes the preselected plan further down.
                    priceInfoList!!.forEach { priceInfo ->
                        val vipType = priceInfo.vipType
                        val chargeInterval = priceInfo.chargeInterval

                        if (spicyVipType == vipType && "monthly" == chargeInterval) {
                            priceArrayList.add(priceInfo)
                        } else if (maxSpicyVipType == vipType && ("monthly" == chargeInterval || "yearly" == chargeInterval)) {
                            priceArrayList.add(priceInfo)
                        }

                    }

                } else {
                    // Any other currentVipType gets fixed types: the vipType 2 monthly plan and
                    // the vipType 3 monthly and yearly plans.
                    priceInfoList!!.forEach { priceInfo ->
                        val vipType = priceInfo.vipType
                        val chargeInterval = priceInfo.chargeInterval

                        if (2 == vipType && "monthly" == chargeInterval) {
                            priceArrayList.add(priceInfo)
                        } else if (3 == vipType && ("monthly" == chargeInterval || "yearly" == chargeInterval)) {
                            priceArrayList.add(priceInfo)
                        }
                    }
                }
            } else {
                // Operation types above 5 are offered only vipType 3 plans, monthly or yearly.
                priceInfoList!!.forEach { priceInfo ->
                    val vipType = priceInfo.vipType
                    val chargeInterval = priceInfo.chargeInterval

                    if (3 == vipType && ("yearly" == chargeInterval || "monthly" == chargeInterval)) {
                        priceArrayList.add(priceInfo)
                    }
                }
            }
            // On each selection, the plan is read from the adapter's own data at that position.
            // Its privileges and payment row are then rebuilt.
            adapter = PriceAdapter(requireActivity(), object : StyleSelectListener {
                override fun onStyleSelected(position: Int) {
                    val priceInfo = adapter?.getData()?.get(position)
                    showVipPrivileges(priceInfo, currentOperationType)
                    val paymentWays = priceInfo?.paymentWayList

                    binding.llPay.removeAllViews()
                    if (!paymentWays.isNullOrEmpty()) {
                        // At most two payment buttons are shown
                        if (paymentWays.size > 2) {
                            addPaymentButtons(
                                paymentWays.subList(0, 2),
                                priceInfo!!.id
                            )

                        } else {
                            addPaymentButtons(paymentWays, priceInfo!!.id)
                        }
                    }

                }

            })
            val count = priceArrayList.size
            val rootView = requireContext()
            // The grid has as many columns as there are plans, capped at three. One plan gives one
            // column, two give two, and four give three.
            val recyclerView = if (count > 2) 3 else count
            val layoutManager = GridLayoutManager(rootView, recyclerView)
            binding.rvPrice.layoutManager = layoutManager
            binding.rvPrice.adapter = adapter
            var size = resources.getDimensionPixelSize(R.dimen.spacing_between_album)
            val recyclerViewHeight = 3
            // The spacing decoration gets the same span count as the layout manager, so the
            // spacing follows the same columns.
            binding.rvPrice.addItemDecoration(
                GridSpacingItemDecoration(if (count > 2) recyclerViewHeight else count, size, false)
            )

            // The first kept plan is preselected. It is marked with checkStatus 1 before the list
            // reaches the adapter, and its privileges and payment buttons are built here directly,
            // not through onStyleSelected. With no kept plans, the adapter gets no data.
            if (priceArrayList.size > 0) {
                val priceInfo = priceArrayList[0]
                priceInfo.checkStatus = 1
                showVipPrivileges(priceInfo, currentOperationType)
                val paymentWays = priceInfo.paymentWayList
                binding.llPay.removeAllViews()
                if (!paymentWays.isNullOrEmpty()) {
                    if (paymentWays.size > 2) {
                        addPaymentButtons(paymentWays.subList(0, 2), priceInfo.id)
                    } else {
                        addPaymentButtons(paymentWays, priceInfo.id)
                    }
                }
                adapter?.setData(priceArrayList)
            }
        }

        // Close and view-more both dismiss the dialog, and only view-more then notifies the
        // listener. Both handlers are wired even when no plans were shown.
        binding.ivClose.setOnClickWithDelay {
            dismiss()

        }
        binding.viewMore.setOnClickWithDelay {
            dismiss()
            listener?.onViewMore()
        }
    }

}
