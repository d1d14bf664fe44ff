/*
 * Shows one membership plan from the PriceInfo passed in its arguments: a plan name, a background
 * image and a text colour chosen by vipType, and a badge when popular equals 1. It then sizes the
 * background image to the screen width minus 144 dp, with a height derived from a 1.82
 * width-to-height ratio. The sizing also runs when no PriceInfo was passed.
 */
package com.ralritor.user.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.databinding2.FragmentPricePayBinding
import com.ralritor.common.base.BaseVMFragment
import com.ralritor.common.bean.PriceInfo
import com.ralritor.common.util.Extension
import com.ralritor.common.util.ScreenUtils
import com.ralritor.user.R
import com.ralritor.user.viewmodel.UserViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal
import java.math.RoundingMode

class PricePayFragment : BaseVMFragment<FragmentPricePayBinding>() {
    private val viewModel: UserViewModel by viewModel()

    private var priceInfo: PriceInfo? = null

    companion object {

        /**
         * Puts the plan into the arguments as a Parcelable under "priceInfo"; init reads it back
         * with the same key.
         */
        fun newInstance(priceInfoData: PriceInfo): PricePayFragment {
            val fragment = PricePayFragment()
            val args = Bundle()
            args.putParcelable("priceInfo", priceInfoData)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_price_pay
    }

    override fun init() {
        val parcelable = arguments?.getParcelable<PriceInfo>("priceInfo")
        priceInfo = parcelable

        if (parcelable != null) {
            val vipType = parcelable.vipType
            mBind.memberName.text = getPlanName(vipType)
            // Only vipType 1, 2 and 3 set a background and a colour; any other value keeps the
            // layout's defaults and gets the free plan name.
            if (1==vipType){
                mBind.ivBg.setBackgroundResource(R.mipmap.user_vip1)
                mBind.memberName.setTextColor(Color.parseColor("#000000"))
            }else if(2==vipType){
                mBind.ivBg.setBackgroundResource(R.mipmap.user_vip2)
                mBind.memberName.setTextColor(Color.parseColor("#000000"))
            }else if(3==vipType){
                mBind.ivBg.setBackgroundResource(R.mipmap.user_vip3)
                mBind.memberName.setTextColor(Color.parseColor("#DEBC8A"))
            }

            if (1==parcelable.popular){
                mBind.popular.visibility = View.VISIBLE
            }else{
                mBind.popular.visibility = View.GONE
            }
        }

        var width = ScreenUtils.getScreenWidth(requireActivity()) - Extension.dp2px(144);
        // For example, a width of 936 px gives 936 / 1.82 = 514.2857..., rounded half-up to
        // 514.29, and toInt drops the fraction, leaving 514.
        var height = BigDecimal(width)
            .divide(BigDecimal("1.82"),2, RoundingMode.HALF_UP).toInt()

        val params = mBind.ivBg.layoutParams
        params.width = width
        params.height = height
        mBind.ivBg.layoutParams = params // 重新设置宽度，高度也是一样的道理
    }

    override fun observe() {
    }

    /**
     * Any type other than 1, 2 or 3, such as 0, returns the free plan name.
     */
    fun getPlanName(type: Int): String {
        var planName = getString(R.string.user_free_plan)
        when (type) {
            1 -> planName = getString(R.string.vip_standard)
            2 -> planName = getString(R.string.vip_premium)
            3 -> planName = getString(R.string.vip_deluxe)
        }
        return planName
    }


}
