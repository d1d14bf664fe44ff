/*
 * Shows a pager of VIP price plans for a monthly or yearly period and buys the chosen plan. Prices
 * arrive from CommonViewModel.fetchPriceList in the priceList observer. updatePager filters them
 * by billingPeriod, builds one PricePayFragment per plan and shows the first plan's labels,
 * privileges and pay note. Paging to another plan calls showPriceInfo, which also sets
 * selectedPrice. A pay tap needs an AppConfig, fetched once and cached; startPayment then places a
 * server order, and its observer either opens a web page or connects the Google Play billing
 * client, which queries the product and launches the purchase flow with the server trade number
 * attached.
 */
package com.ralritor.user.ui

import android.app.Activity
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.databinding2.ActivityPricePayBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.ralritor.common.R
import com.ralritor.common.adapter.IndicatorAdapter
import com.ralritor.common.base.BaseActivity
import com.ralritor.common.bean.AppConfig
import com.ralritor.common.bean.GooglePayReq
import com.ralritor.common.bean.GooglePayRes
import com.ralritor.common.bean.PlaceOrder
import com.ralritor.common.bean.PlaceOrderReq
import com.ralritor.common.bean.PriceInfo
import com.ralritor.common.bean.UserPayInfo
import com.ralritor.common.dialog.BaseDialogHelper
import com.ralritor.common.extension.copyToClipboard
import com.ralritor.common.extension.logDebug
import com.ralritor.common.extension.setOnClickWithDelayDefault
import com.ralritor.common.mvvm.CommonViewModel
import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.common.util.EyeSDK
import com.ralritor.common.util.Extension
import com.ralritor.common.util.KVUtil
import com.ralritor.common.util.ScreenUtils
import com.ralritor.widget.PrivilegeView
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Registered under this ARouter path so other modules can open the screen by path through ARouter.
 */
@Route(path = "/rush_user/ui/PricePayActivity")
class PricePayActivity : BaseActivity<ActivityPricePayBinding>() {


    /**
     * Rebuilt on every updatePager call that finds matching plans, and null until the first such
     * call.
     */
    private var pagerAdapter: FragmentAdapter? = null
    /**
     * Created in init and used to post reconnectRunnable one second after the billing service
     * disconnects.
     */
    private var handler: WeakActivityHandler? = null
    var indicatorAdapter: IndicatorAdapter? = null

    private var isLoading: Boolean = false
    private val viewModel by viewModel<CommonViewModel>()
    /**
     * Set by loadPrices and onRefresh so the next successful price response replaces priceList
     * instead of appending to it; the observer clears it again once used.
     */
    var resetOnLoad: Boolean = false

    /**
     * Plan whose labels are on screen, set only by showPriceInfo; startPayment does nothing while
     * it is null.
     */
    private var selectedPrice: PriceInfo? = null
    /**
     * The same list instance is handed to FragmentAdapter, so clearing it changes that adapter's
     * count directly.
     */
    val fragments: ArrayList<Fragment> = arrayListOf()
    /**
     * All plans from the last load, before filtering by period; onPageSelected reads it by pager
     * position.
     */
    val priceList: MutableList<PriceInfo> = mutableListOf()

    /**
     * Either "monthly" or "yearly"; sent to fetchPriceList, compared with PriceInfo.chargeInterval
     * and used to pick which card the label code fills.
     */
    private var billingPeriod: String = "monthly"
    /**
     * Cached after the first successful fetch, so later pay taps skip the request.
     */
    private var appConfig: AppConfig? = null
    /**
     * Replaced by a new client on every connectBilling call; the retry path reads its
     * connectionState.
     */
    private var billingClient: BillingClient? = null
    /**
     * Kept so retryBillingConnection can restart the connection with the same callbacks.
     */
    private var billingStateListener: BillingClientStateListener? = null
    override fun getLayoutID(): Int {
        return com.ralritor.user.R.layout.activity_price_pay
    }

    override fun init() {
        handler = WeakActivityHandler(this)
        EyeSDK.track("Pricing_load")
        // 返回
        mBind.toolBar.setOnBackClickListener {
            onBackClicked(it)
        }

        // Pull-to-refresh reloads the current period through onRefresh.
        mBind.swp.setOnRefreshListener {
            onRefresh()
        }

        // region viewPager
        // indicator adapter
        indicatorAdapter = IndicatorAdapter()
        mBind.indicatorRecyclerView.setAdapter(indicatorAdapter)
        // The pager is screen width minus 144dp wide, with a 1.82 width-to-height ratio. For
        // example, on a 1080 px screen where dp2px(144) gives 432, the pager is 648 px wide; 648 /
        // 1.82 = 356.04, and toInt makes the height 356 px.
        val screenWidth = ScreenUtils.getScreenWidth(this)
        val pageWidth = screenWidth - Extension.dp2px(144)
        val pageHeight = BigDecimal(pageWidth).divide(BigDecimal("1.82"), 2, RoundingMode.HALF_UP).toInt()
        val params = mBind.viewPager.layoutParams
        params.width = pageWidth
        params.height = pageHeight
        mBind.viewPager.layoutParams = params
        // Leaves a 52dp gap between neighbouring cards.
        mBind.viewPager.setPageMargin(Extension.dp2px(52))

        mBind.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(position: Int) {
            }

            // Ignores positions past the built fragments, then moves the indicator and shows the
            // plan at the same index of priceList.
            override fun onPageSelected(position: Int) {
                if (position < fragments.size) {
                    indicatorAdapter?.setSelectedIndex(position)
                    if (position < priceList.size) {
                        showPriceInfo(priceList[position])
                    }
                }
            }
        })
        // endregion

        loadPrices()

        // With no cached config, the first tap only requests it; the appConfig observer then calls
        // startPayment itself, so payment still starts once the config arrives.
        mBind.pay.setOnClickWithDelayDefault {

            appConfig?.let {
                startPayment(it)
            } ?: run {
                viewModel.fetchAppConfig(0)
            }
        }
        // Monthly is the default card, matching billingPeriod's initial value; clearPriceViews
        // then blanks the yearly card.
        mBind.monthly.isSelected = true
        clearPriceViews()

        // Switching period reloads prices, gives this card's price the highlight colour and blanks
        // the other card. The new plan's labels are filled when the priceList observer receives
        // the response and reaches showPriceInfo.
        mBind.monthly.setOnClickWithDelayDefault {
            it.isSelected = true
            billingPeriod = "monthly"
            loadPrices()
            mBind.money2.setTextColor(Color.parseColor("#CEA1F7"))
            mBind.annually.isSelected = false
            mBind.annuallyMoney2.setTextColor(Color.parseColor("#ffffff"))
            clearPriceViews()


        }

        // Mirror of the monthly handler for the yearly card.
        mBind.annually.setOnClickWithDelayDefault {
            it.isSelected = true
            billingPeriod = "yearly"
            loadPrices()
            mBind.annuallyMoney2.setTextColor(Color.parseColor("#CEA1F7"))
            mBind.monthly.isSelected = false
            mBind.money2.setTextColor(Color.parseColor("#ffffff"))
            clearPriceViews()

        }

    }

    /**
     * Blanks the card that is not selected. With "yearly" it hides the monthly coins and save
     * badges and empties the monthly prices; otherwise it does the same to the annual card.
     */
    private fun clearPriceViews() {
        if ("yearly" == billingPeriod) {
            mBind.coins.visibility = View.GONE
            mBind.save.visibility = View.GONE
            mBind.money.text = ""
            mBind.money1.text = ""
            mBind.money2.text = ""
        } else {
            mBind.annuallyCoins.visibility = View.GONE
            mBind.annuallySave.visibility = View.GONE
            mBind.annuallyMoney.text = ""
            mBind.annuallyMoney1.text = ""
            mBind.annuallyMoney2.text = ""
        }
    }

    override fun observe() {
        viewModel.appConfig.observe(this, object : BaseStateObserver<AppConfig>() {
            // Caches the config and carries on with the payment that the pay tap could not start
            // without it.
            override fun getRespDataSuccess(data: AppConfig) {
                appConfig = data
                startPayment(data)
            }
        })
        viewModel.priceList.observe(this, object : BaseStateObserver<List<PriceInfo>>() {
            // Stops both indicators first. It then replaces the list when resetOnLoad is set, or
            // appends to it otherwise, and rebuilds the pager from the whole list.
            override fun getRespDataSuccess(data: List<PriceInfo>) {
                dismissLoadingDialog()
                stopRefreshing()
                if (resetOnLoad) {
                    priceList.clear()
                    resetOnLoad = false
                }

                priceList.addAll(data)
                updatePager(priceList)
            }

            override fun getRespDataStart() {
            }

            override fun getRespDataEnd(value: BaseResp<List<PriceInfo>>) {
                dismissLoadingDialog()
                stopRefreshing()
            }
        })

        // The observer holds a strong reference to this activity and is bound to its lifecycle
        // through observe(this).
        viewModel.placeOrder.observe(this, PlaceOrderObserver(this))


    }

    /**
     * Rebuilds the pager from scratch. It clears fragments and notifies the old adapter so it
     * drops its pages, keeps only plans whose chargeInterval equals billingPeriod, shows the first
     * one's labels, then sets a fresh adapter and resets the indicator to page 0. When nothing
     * matches, the pager stays empty and the labels, indicator and selectedPrice keep their
     * earlier values.
     */
    private fun updatePager(data: List<PriceInfo>) {
        fragments.clear()
        pagerAdapter?.notifyDataSetChanged()
        if (data.size > 0) {
            val filtered = mutableListOf<PriceInfo>()
            for (item in data) {
                if (billingPeriod == item.chargeInterval) {
                    filtered.add(item)
                }
            }

            if (filtered.size > 0) {
                // Keeps up to two pages on each side alive, so the cards next to the current one
                // are already built when paging.
                mBind.viewPager.setOffscreenPageLimit(2)
                for (priceInfo in filtered.withIndex()) {
                    if (priceInfo.index == 0) {
                        //设置第一项的价格显示
                        showPriceInfo(priceInfo.value)
                    }
                    val fragment = PricePayFragment.newInstance(priceInfo.value)
                    fragments.add(fragment)
                }
                // A new adapter is set for the new fragments, and the indicator is reset to page 0
                // to match.
                pagerAdapter = FragmentAdapter(supportFragmentManager, fragments)
                mBind.viewPager.setAdapter(pagerAdapter)
                indicatorAdapter?.setCount(filtered.size)
                indicatorAdapter?.setSelectedIndex(0)
            }
        }
    }

    /**
     * Used for the first load and for period switches. Unlike onRefresh it turns the spinner on
     * itself, because no pull gesture has shown it.
     */
    private fun loadPrices() {
        resetOnLoad = true
        mBind.swp.setRefreshing(true)
        viewModel.fetchPriceList(billingPeriod, UserPayInfo(0, 0))
    }

    /**
     * 停止刷新
     */
    private fun stopRefreshing() {
        // Clears isLoading and hides the spinner only when it is showing.
        isLoading = false
        if (mBind.swp.isRefreshing) {
            mBind.swp.setRefreshing(false)
        }
    }

    /**
     * Pull-to-refresh path: the gesture already shows the spinner, so this only marks the list for
     * replacement and fetches the current period.
     */
    private fun onRefresh() {
        resetOnLoad = true
        viewModel.fetchPriceList(billingPeriod, UserPayInfo(0, 0))
    }

    /**
     * 设置底部特权列表
     */
    private fun showPrivileges(priceInfo: PriceInfo) {
        // Rebuilds the privileges list for each plan shown. Old rows are removed first, and the
        // container stays visible but empty when the plan has no privileges.
        mBind.lyPrivileges.visibility = View.VISIBLE
        mBind.lyPrivileges.removeAllViews()
        priceInfo.vipPrivileges?.let { privileges ->
            if (privileges.isNotEmpty()) {
                // One params object with a 10dp top margin is shared by every row after the first,
                // so the first row sits flush with the top of the container.
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.topMargin = Extension.dp2px(10)
                for (privilege in privileges.withIndex()) {
                    val privilegeView = PrivilegeView(this)
                    privilegeView.setAvailable(privilege.value.available)
                    privilegeView.setNote(privilege.value.desc)
                    if (privilege.index != 0) {
                        privilegeView.layoutParams = params
                    }
                    mBind.lyPrivileges.addView(privilegeView)
                }
            }
        }
    }

    //region click
    private fun onBackClicked(view: View) {
        finish()
    }

    private fun startPayment(appConfig: AppConfig) {
        // When nsfwEnable is 1, the user picks a pay type in a dialog and the order carries
        // GooglePayReq type 0, which the order observer routes to web actions. Otherwise the order
        // is placed directly with the product id and type 1, which the observer routes to Google
        // Play billing.
        if (1 == appConfig.nsfwEnable) {
            selectedPrice?.let { priceInfo ->
                BaseDialogHelper.showToPayOrderDialog(this, priceInfo) { payType, payId ->
                    viewModel.placeOrder(PlaceOrderReq(payType, payId, null), GooglePayReq(0, priceInfo.googleProdId))
                }
            }
        } else {
            selectedPrice?.let { priceInfo ->
                viewModel.placeOrder(PlaceOrderReq(priceInfo.googleProdId, priceInfo.id, null), GooglePayReq(1, priceInfo.googleProdId))
            }
        }
    }
    //endregion

    class FragmentAdapter(fm: FragmentManager, val fragmentList: List<Fragment>) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Serves the prebuilt fragments; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the
         * current page reaches the resumed state.
         */
        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

    }

    /**
     * Handles the place-order result for both payment routes and picks the route from the
     * GooglePayReq that comes back as params.
     */
    class PlaceOrderObserver(private val activity: PricePayActivity) : BaseStateObserver<PlaceOrder>(null, 1) {
        override fun getRespDataSuccessWithMsg(data: PlaceOrder, params: Any?) {
            activity.dismissLoadingDialog()

            // The cast fails with an exception if params is null or is not a GooglePayReq.
            val googlePayReq = params as GooglePayReq
            if (1 == googlePayReq.type) {
                // Type 1 hands the product id and the server trade number to the billing flow.
                activity.connectBilling(GooglePayRes(googlePayReq.googleProdId, data.tradeNo))
            } else {
                val action = data.action
                val actionData = data.actionData
                // UPGRADE_CHAT opens actionData in the web screen and, when an email is stored,
                // copies it to the clipboard with a hint to paste it when paying. REDIRECT_URL
                // only opens the page, and any other action does nothing.
                if ("UPGRADE_CHAT" == action) {
                    ARouter.getInstance().build("/rush_web/ui/WebActivity")
                        .withString("web_link", actionData)
                        .withString("web_title", "")
                        .navigation()
                    val email = KVUtil.getString("user_email", "")
                    if (email.isNotEmpty()) {
                        copyToClipboard(activity, email)
                        activity.showMsg(activity.getString(R.string.common_paste_your_email_pay_with_paypal))
                    }
                } else if ("REDIRECT_URL" == action) {
                    ARouter.getInstance().build("/rush_web/ui/WebActivity")
                        .withString("web_link", actionData)
                        .withString("web_title", "")
                        .navigation()
                }
            }
        }

        override fun getRespDataStart() {
            // Shows a loading dialog while the order request runs; both success and the end
            // callback dismiss it.
            activity.showLoadingDialog(false)
        }

        override fun getRespDataEnd(value: BaseResp<PlaceOrder>) {
            activity.dismissLoadingDialog()
        }

    }

    /**
     * Handler bound to the looper of the thread that creates it, here the main thread in init; it
     * keeps only a weak reference to the activity.
     */
    class WeakActivityHandler(activity: PricePayActivity) : Handler() {
        private val activityRef: WeakReference<PricePayActivity> =
            WeakReference<PricePayActivity>(activity)

        override fun handleMessage(msg: Message) {
            val id: Int = msg.what
        }
    }


    /**
     * Newer query path, chosen when the feature check in onBillingSetupFinished succeeds. A
     * product id containing "year" is queried as in-app, and any other id, including an empty one,
     * as a subscription. For example, "vip_year" is inapp and "vip_month" is subs. Only the first
     * returned product is launched.
     */
    fun queryProductDetails(b: BillingClient?, googlePayRes: GooglePayRes) {
        val googleProdId = googlePayRes.googleProdId
        // yearly products are one-time purchases, the rest are subscriptions
        val isYearlyProduct = !TextUtils.isEmpty(googleProdId) && googleProdId.contains("year")
        // billingResult is not checked; only the list size decides whether the flow starts, so an
        // empty result launches nothing.
        val onProductDetailsResponseListener = ProductDetailsResponseListener { billingResult, skuDetailsList ->
            if (skuDetailsList.size > 0) {
                launchBillingFlowWithDetails(this, b, skuDetailsList[0], googlePayRes)
            }
        }


        if (isYearlyProduct) {
            val productList: ArrayList<QueryProductDetailsParams.Product> = ArrayList<QueryProductDetailsParams.Product>()
            productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(googleProdId)
                    .setProductType("inapp")
                    .build()
            )

            val m = QueryProductDetailsParams
                .newBuilder()
                .setProductList(productList)
                .build()

            b?.queryProductDetailsAsync(m, onProductDetailsResponseListener)
        } else {
            val productList: ArrayList<QueryProductDetailsParams.Product> = ArrayList<QueryProductDetailsParams.Product>()
            productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(googleProdId)
                    .setProductType("subs")
                    .build()
            )
            val m = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()

            b?.queryProductDetailsAsync(m, onProductDetailsResponseListener)
        }
    }

    /**
     * Older SkuDetails path, used when the feature check fails. It follows the same
     * year-versus-subscription rule and launches only the first result, the same as
     * queryProductDetails.
     */
    fun querySkuDetails(b: BillingClient?, googlePayRes: GooglePayRes) {
        val googleProdId = googlePayRes.googleProdId
        // yearly products are one-time purchases, the rest are subscriptions
        val isYearlyProduct = !TextUtils.isEmpty(googleProdId) && googleProdId.contains("year")
        val skuDetailsResponseListener = SkuDetailsResponseListener { billingResult, skuDetailsList ->
            if (!skuDetailsList.isNullOrEmpty()) {
                val detail = skuDetailsList[0]
                launchBillingFlow(this, b, detail, googlePayRes)
            }
        }
        if (isYearlyProduct) {
            val m = SkuDetailsParams.newBuilder()
                .setType("inapp")
                .setSkusList(listOf(googleProdId))
                .build()
            b?.querySkuDetailsAsync(m, skuDetailsResponseListener)
        } else {
            val m = SkuDetailsParams.newBuilder()
                .setType("subs")
                .setSkusList(listOf(googleProdId))
                .build()
            b?.querySkuDetailsAsync(m, skuDetailsResponseListener)
        }
    }

    private fun launchBillingFlow(activity: Activity, b: BillingClient?, skuDetails: SkuDetails, googlePayRes: GooglePayRes) {
        // The account id field carries the server trade number and the profile id field carries
        // the product id, and Google Play returns both with the resulting Purchase.
        val billingParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .setObfuscatedAccountId(googlePayRes.tradeNo)
            .setObfuscatedProfileId(googlePayRes.googleProdId)
            .build()

        b?.launchBillingFlow(activity, billingParams)
    }

    fun launchBillingFlowWithDetails(
        activity: Activity,
        b: BillingClient?,
        productDetailInfo: ProductDetails,
        googlePayRes: GooglePayRes
    ) {
        val productDetailsParamsList: MutableList<BillingFlowParams.ProductDetailsParams> = ArrayList<BillingFlowParams.ProductDetailsParams>()
        // Subscriptions pass the offer token of the first subscription offer, which assumes there
        // is at least one offer. Every other product type is sent without it.
        if ("subs" == productDetailInfo.productType && productDetailInfo.subscriptionOfferDetails != null) {
            val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetailInfo)
                .setOfferToken(productDetailInfo.subscriptionOfferDetails!![0].offerToken)
                .build()
            productDetailsParamsList.add(productDetailsParams)
        } else {
            productDetailsParamsList.add(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetailInfo)
                    .build()
            )
        }
        // Attaches the same trade number and product id fields as launchBillingFlow.
        val billingParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .setObfuscatedAccountId(googlePayRes.tradeNo)
            .setObfuscatedProfileId(googlePayRes.googleProdId)
            .build()


        b?.launchBillingFlow(activity, billingParams)
    }

    /**
     * Builds a fresh BillingClient for each order and connects it. Once setup reports OK, a
     * feature check picks the ProductDetails or SkuDetails query; a dropped connection schedules a
     * retry one second later through handler.
     */
    private fun connectBilling(googlePayRes: GooglePayRes) {
        val purchasesUpdatedListener =
            PurchasesUpdatedListener { billingResult, purchases ->
                logDebug("googlePay--${billingResult.responseCode}")
                // Code 0 is OK, and each purchase's order id is only logged; code 1 is user cancel
                // and shows a message. Any other code is only logged above.
                when (billingResult.responseCode) {
                    0 -> {
                        if (!purchases.isNullOrEmpty()) {
                            for (purchase in purchases) {
                                logDebug("googlePay--${purchase.orderId}")
                                purchase.orderId
                            }
                        }
                    }

                    1 -> {
                        showMsg(getString(com.ralritor.web.R.string.web_user_cancel))
                    }
                }


            }

        // The builder requires enablePendingPurchases before build.
        billingClient = BillingClient.newBuilder(this)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
        billingStateListener = object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Only setup code 0 (OK) continues, so any other setup result leaves the payment
                // without a product query.
                if (billingResult.responseCode == 0) {
                    // The billing client is ready.
                    val b = billingClient
                    // The result of this feature check picks the API: code 0 uses
                    // queryProductDetails, and any other code, or a null client, falls back to
                    // querySkuDetails.
                    val result = b?.isFeatureSupported("fff")
                    if (result != null && result.responseCode == 0) {
                        queryProductDetails(billingClient, googlePayRes)
                    } else {
                        querySkuDetails(billingClient, googlePayRes)
                    }


                }
            }

            // The retry goes through reconnectRunnable, which restarts only if the client reports
            // disconnected at that moment.
            override fun onBillingServiceDisconnected() {
                // 1s后重启
                handler?.postDelayed(reconnectRunnable, 1_000)
            }
        }

        billingClient?.startConnection(billingStateListener!!)
    }

    /**
     * Created along with the activity, so the same Runnable instance is posted for every retry.
     */
    val reconnectRunnable = Runnable {
        retryBillingConnection(this)
    }

    private fun retryBillingConnection(activity: PricePayActivity) {
        // reconnect only while the client is disconnected
        if (activity.billingClient?.connectionState != 0) {
            return
        }
        // Restarts the connection with the saved listener; a null client or listener ends the
        // retry.
        activity.billingStateListener?.let {
            activity.billingClient?.startConnection(it)
        }
    }

    /**
     * Makes the plan current for payment and fills the card that matches billingPeriod. Coins show
     * only when rewardCoinNum is above 0, a "Save" badge only when discount is non-null, then the
     * monthly-equivalent, struck-through original and actual prices follow. For example, symbol
     * "$", everyMonthPrice 8.33, originPrice 119.88 and price 99.99 in the yearly branch give "$
     * 8.33/mo", "$ 119.88/year" and "$ 99.99/year", and the last also becomes the pay note.
     */
    private fun showPriceInfo(priceInfo: PriceInfo) {
        selectedPrice = priceInfo
        // 显示特权
        showPrivileges(priceInfo)

        if ("yearly" == billingPeriod) {
            if (priceInfo.rewardCoinNum > 0) {
                mBind.annuallyCoins.visibility = View.VISIBLE
                mBind.yTvCoins.text = priceInfo.rewardCoinNum.toString()
            } else {
                mBind.annuallyCoins.visibility = View.GONE
            }

            priceInfo.discount?.let {
                mBind.annuallySave.visibility = View.VISIBLE
                mBind.annuallySave.text = "Save $it"
            } ?: run {
                mBind.annuallySave.visibility = View.GONE
            }

            val originPrice = priceInfo.originPrice
            val everyMonthPrice = priceInfo.everyMonthPrice
            val price = priceInfo.price
            // Inside this branch post is always "/year".
            val post = if ("yearly" == billingPeriod) "/year" else "/mo"
            mBind.annuallyMoney.text = "${priceInfo.currencySymbol} $everyMonthPrice/mo"
            mBind.annuallyMoney1.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG // 添加划线
            mBind.annuallyMoney1.text = "${priceInfo.currencySymbol} $originPrice$post"
            mBind.annuallyMoney2.text = "${priceInfo.currencySymbol} $price$post"

            val currencySymbol = priceInfo.currencySymbol
            mBind.payNote.text = "$currencySymbol $price$post"
        } else {
            if (priceInfo.rewardCoinNum > 0) {
                mBind.coins.visibility = View.VISIBLE
                mBind.mTvCoins.text = priceInfo.rewardCoinNum.toString()
            } else {
                mBind.coins.visibility = View.GONE
            }

            priceInfo.discount?.let {
                mBind.save.visibility = View.VISIBLE
                mBind.save.text = "Save $it"
            } ?: run {
                mBind.save.visibility = View.GONE
            }

            val originPrice = priceInfo.originPrice
            val everyMonthPrice = priceInfo.everyMonthPrice
            val price = priceInfo.price
            // Inside this branch post is always "/mo".
            val post = if ("yearly" == billingPeriod) "/year" else "/mo"
            mBind.money.text = "${priceInfo.currencySymbol} $everyMonthPrice/mo"
            mBind.money1.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG // 添加划线
            mBind.money1.text = "${priceInfo.currencySymbol} $originPrice$post"
            mBind.money2.text = "${priceInfo.currencySymbol} $price$post"

            val currencySymbol = priceInfo.currencySymbol
            mBind.payNote.text = "$currencySymbol $price$post"
        }
    }
}
