/*
 * Builds the home screen: a two-page pager of CharacterItemFragment pages, one per style name,
 * under a feed dropdown, a gender dropdown, a search box and an unfiltered-content switch. init
 * wires the controls. For a logged-in user it asks HomeViewModel for the feed mode, and the
 * recommendCount observer then sets feedMode and calls setupViewPager; logged-out users get the
 * pager at once. Dropdown picks change curTabPos or curSexFilter and post one
 * RefreshCharacterEvent per child fragment, so live pages reload without being rebuilt. Type-1
 * EventBus events re-run the login-dependent setup, and checkAppUpdate drives the version checker
 * with custom dialogs built from the parsed server reply.
 */
package com.ralritor.home.ui

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.widget.CompoundButton
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.FragmentHomeBinding
import com.allenliu.versionchecklib.v2.AllenVersionChecker
import com.allenliu.versionchecklib.v2.builder.UIData
import com.allenliu.versionchecklib.v2.ui.BaseDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ralritor.common.base.BaseVMFragment
import com.ralritor.common.bean.AppConfig
import com.ralritor.common.bean.EventEntity
import com.ralritor.common.bean.RefreshCharacterEvent
import com.ralritor.common.bean.UpdateUnfilteredReq
import com.ralritor.common.bean.UserLoginInfo
import com.ralritor.common.extension.logDebug
import com.ralritor.common.extension.setOnClickWithDelay
import com.ralritor.common.mvvm.CommonViewModel
import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.common.network.RetrofitManager
import com.ralritor.common.util.KVUtil
import com.ralritor.common.util.TextViewUtil
import com.ralritor.common.widget.DropMenuPopup
import com.ralritor.home.R
import com.ralritor.home.viewmodel.HomeViewModel
import com.ralritor.widget.SearchView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.alibaba.android.arouter.launcher.ARouter
import app.update.DownloadFailedDialogFactory
import app.update.DownloadProgressDialogFactory
import app.update.VersionDialogFactory
import app.update.VersionUpdateCallback

class HomeFragment : BaseVMFragment<FragmentHomeBinding>() {
    /**
     * Holds the dropdown that is open, if any. It is cleared on selection and dismissed when the
     * fragment is hidden, and the gender button dismisses it before opening its own.
     */
    var filterPopup: PopupWindow? = null

    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    /**
     * Index of the selected entry in feedTabs, not a server category; postRefreshEvents and
     * createFragment turn it into a position through mapCategoryToPosition or
     * mapTrendingToPosition, depending on feedMode.
     */
    var curTabPos = 0
    /**
     * Index into genderNames: 0 all, 1 female, 2 male, 3 non-binary. It is passed to pages
     * unchanged as the gender argument.
     */
    var curSexFilter = 0
    /**
     * 1 when the recommendCount reply is 1, which puts a Recommend entry at index 0 of feedTabs;
     * otherwise 0.
     */
    var feedMode = 0

    private val commonViewModel: CommonViewModel by viewModel()
    private val homeViewModel: HomeViewModel by viewModel()
    /**
     * A single instance, so setupViewPager can remove it before adding it again and the tab layout
     * never holds duplicates.
     */
    private val tabStyleListener = TabStyleListener()
    /**
     * Kept so the previous mediator can be detached before a new one is attached to the same
     * TabLayout and ViewPager2.
     */
    private var tabMediator: TabLayoutMediator? = null

    /**
     * Page titles. Their count is the pager's item count, and createFragment gives position 0
     * style DEFAULT and any other position REALITY.
     */
    val styleNames = ArrayList<String>()
    /**
     * A var because setupViewPager replaces it with a fresh two-entry list in mode 0, while the
     * recommendCount observer refills it in place with three entries.
     */
    var feedTabs = ArrayList<String>()
    val genderNames = ArrayList<String>()


    override fun getLayoutID(): Int {
        return R.layout.fragment_home
    }

    override fun init() {
        // Registration is guarded because EventBus throws when the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Order matters: index 0 is the anime tab, which createFragment pairs with the DEFAULT
        // style.
        styleNames.add(getString(R.string.home_anime))
        styleNames.add(getString(R.string.home_realistic))
        // Gives the three filter labels the same two-colour gradient text.
        TextViewUtil.setTextColorGradient(
            mBind.filterTv, com.ralritor.common.R.color.filter_end, com.ralritor.common.R.color.filter_start
        )
        TextViewUtil.setTextColorGradient(
            mBind.sexFilterTv, com.ralritor.common.R.color.filter_end, com.ralritor.common.R.color.filter_start
        )
        TextViewUtil.setTextColorGradient(mBind.changeView, com.ralritor.common.R.color.filter_end, com.ralritor.common.R.color.filter_start)

        // Sends 1 for on and 0 for off; the reply is handled by NsfwObserver, attached in observe.
        mBind.switchNfw.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            if (isChecked) {
                commonViewModel.updateUserUnfiltered(UpdateUnfilteredReq(1))
            } else {
                commonViewModel.updateUserUnfiltered(UpdateUnfilteredReq(0))
            }
        }

        // Default two feed entries; the recommendCount observer may replace them with three.
        feedTabs.add(getString(R.string.home_trending))
        feedTabs.add(getString(R.string.home_news))
        mBind.clFilter.setOnClickWithDelay {
            // The builder reads feedTabs on each click, so it shows the current two- or
            // three-entry list and highlights curTabPos.
            filterPopup =
                DropMenuPopup.DropMenuBuilder(requireContext(), feedTabs).setAnchorView(mBind.clFilter).setSelectedIndex(curTabPos)
                    .setListener(object : DropMenuPopup.OnMenuItemSelectedListener {
                        override fun onItemSelected(item: String?, index: Int) {
                            // A null item leaves filterPopup and every filter unchanged.
                            if (item == null) return

                            filterPopup = null
                            curTabPos = index
                            mBind.filterTv.setText(item)
                            // Refreshes live pages through events instead of rebuilding the pager.
                            postRefreshEvents(feedMode)
                        }


                    }).show()
        }

        // This order fixes what curSexFilter means, and applyGenderFilter writes the same indices.
        genderNames.add(getString(com.ralritor.common.R.string.common_gender_all))
        genderNames.add(getString(R.string.home_female))
        genderNames.add(getString(R.string.home_male))
        genderNames.add(getString(R.string.home_non_binary))
        mBind.clSex.setOnClickWithDelay {
            // Closes any open dropdown first, so filterPopup holds one popup at a time.
            filterPopup?.dismiss()

            filterPopup =
                DropMenuPopup.DropMenuBuilder(requireContext(), genderNames).setAnchorView(mBind.clSex).setSelectedIndex(curSexFilter)
                    .setListener(object : DropMenuPopup.OnMenuItemSelectedListener {
                        override fun onItemSelected(item: String?, index: Int) {
                            if (item == null) return

                            filterPopup = null
                            curSexFilter = index
                            mBind.sexFilterTv.setText(item)
                            postRefreshEvents(feedMode)
                        }

                    }).show()
        }


        mBind.searchView.setOnClickListener(object : SearchView.SearchClickListener {
            override fun onSearch(searchContent: String) {
                // The search view is the shared element for the transition, and the typed text
                // travels as the SEARCH_CONTENT extra.
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    requireActivity(), mBind.searchView, "SearchCharacterActivity"
                )
                ARouter.getInstance().build("/chat/ui/SearchCharacterActivity").withString("SEARCH_CONTENT", searchContent)
                    .withOptionsCompat(options).navigation(requireActivity())
            }
        })

        // Logged-in users wait for fetchFeedMode, whose reply reaches the recommendCount observer
        // that builds the pager; logged-out users get the two-tab mode at once.
        if (KVUtil.isUserLogin()) {
            homeViewModel.fetchFeedMode()
            commonViewModel.signInBackground()
        } else {
            setupViewPager(feedMode)
        }
        //版本更新
        commonViewModel.fetchAppConfig(0)
        // The config reply is handled in observe, which also decides whether the switch row shows.
        checkAppUpdate()

    }

    override fun observe() {
        // These observers follow the fragment's view, so they stay attached until the view is
        // destroyed.
        commonViewModel.updateUnfiltered.observe(viewLifecycleOwner, NsfwObserver(this))
        commonViewModel.userLogin.observe(viewLifecycleOwner, object : BaseStateObserver<UserLoginInfo>() {
            override fun getRespDataEnd(resp: BaseResp<UserLoginInfo>) {
                // 200 leaves state untouched. 500 clears the stored login and opens the login
                // screen with no message. Any other code shows the server message first and then
                // does the same.
                when (resp.code) {
                    200 -> {
                    }

                    500 -> {
                        //接口异常
                        KVUtil.clearLoginInfo()
                        ARouter.getInstance().build("/rush_user/ui/LoginActivity").navigation()
                    }

                    else -> {
                        showMsg(resp.message)
                        KVUtil.clearLoginInfo()
                        ARouter.getInstance().build("/rush_user/ui/LoginActivity").navigation()
                    }
                }
            }
        })

        commonViewModel.appConfig.observe(viewLifecycleOwner, object : BaseStateObserver<AppConfig>() {
            override fun getRespDataSuccess(t: AppConfig) {
                // Cached under APP_CONFIG before the visibility check, so the config is stored
                // even for logged-out users.
                KVUtil.putParcelable("APP_CONFIG", t)
                // The row shows only when the server enables the feature and a user is logged in,
                // and INVISIBLE keeps its layout space. The stored unfiltered flag defaults to -1,
                // so a missing value shows the switch off.
                if (1 == t.nsfwEnable && KVUtil.isUserLogin()) {
                    mBind.clNfw.setVisibility(View.VISIBLE)
                    setNsfwChecked(if (1 == KVUtil.getInt("unfiltered", -1)) true else false)
                } else {
                    mBind.clNfw.setVisibility(View.INVISIBLE)
                }
            }
        })

        homeViewModel.recommendCount.observe(viewLifecycleOwner, object : BaseStateObserver<Int>() {
            override fun getRespDataSuccess(t: Int) {
                // A reply of 1 gives three tabs with Recommend first. In that mode curTabPos 0, 1
                // and 2 map to positions 2, 0 and 1 through mapCategoryToPosition.
                if (1 == t) {
                    feedTabs.clear()
                    feedTabs.add(getString(R.string.home_recommend))
                    feedTabs.add(getString(R.string.home_trending))
                    feedTabs.add(getString(R.string.home_news))

                    mBind.filterTv.setText(getString(R.string.home_recommend))
                    // feedMode is set before setupViewPager so the new adapter picks
                    // mapCategoryToPosition.
                    feedMode = 1
                    curTabPos = 0
                    setupViewPager(feedMode)
                } else {
                    // Any other reply falls back to mode 0; setupViewPager rebuilds the two-entry
                    // list and keeps curTabPos if it is still in range.
                    feedMode = 0
                    setupViewPager(feedMode)
                }
            }
        })
    }

    private fun setNsfwChecked(isNfw: Boolean) {
        // Detached while the state comes from stored or event data, so setChecked does not send a
        // new update request; the same listener is attached again afterwards.
        mBind.switchNfw.setOnCheckedChangeListener(null) // Remove listener
        if (isNfw) {
            mBind.switchNfw.setChecked(true)
            // On uses a filter_end track and off uses un_track_color, with a white thumb in both
            // cases, the same pair NsfwObserver applies after a server reply.
            tintSwitch(mBind.switchNfw, com.ralritor.common.R.color.filter_end, com.ralritor.common.R.color.white)
        } else {
            mBind.switchNfw.setChecked(false)
            tintSwitch(mBind.switchNfw, com.ralritor.common.R.color.un_track_color, com.ralritor.common.R.color.white)
        }

        mBind.switchNfw.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                commonViewModel.updateUserUnfiltered(UpdateUnfilteredReq(1))
            } else {
                commonViewModel.updateUserUnfiltered(UpdateUnfilteredReq(0))
            }
        }
    }

    /**
     * Rebuilds the adapter on each call, so pages are created afresh with the current filters. In
     * mode 1 it leaves feedTabs and the label as the caller set them.
     */
    fun setupViewPager(feedMode: Int) {
        if (0 == feedMode) {
            feedTabs = ArrayList<String>()
            feedTabs.add(getString(R.string.home_trending))
            feedTabs.add(getString(R.string.home_news))
            // Guards the shrink from three tabs to two: curTabPos 2 (News in mode 1) is out of
            // range here and falls back to 0, Trending.
            if (curTabPos >= feedTabs.size) curTabPos = 0
            mBind.filterTv.setText(feedTabs[curTabPos])
        }
        // Each page reads curTabPos and curSexFilter when it is created, not when the adapter is
        // built; pages that are already alive get later changes through postRefreshEvents.
        mBind.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = styleNames.size
            override fun createFragment(position: Int): Fragment {
                val fragment = CharacterItemFragment()
                // Uses the feedMode parameter captured when the adapter was built; it shadows the
                // field.
                val curPos = when (1 == feedMode) {
                    true -> {
                        mapCategoryToPosition(curTabPos)
                    }

                    else -> {
                        mapTrendingToPosition(curTabPos)
                    }
                }
                // Example: page 1 in mode 0 with curTabPos 1 and curSexFilter 2 gets pos 1, gender
                // 2, characterStyle REALITY and currentIndex 1.
                fragment.setArgs(
                    Pair("pos", curPos),
                    Pair("gender", curSexFilter),
                    Pair("characterStyle", if (position == 0) "DEFAULT" else "REALITY"),
                    Pair("currentIndex", position)
                )
                return fragment
            }
        }

        // Removing before adding keeps exactly one copy of the listener across repeated calls.
        mBind.tab.removeOnTabSelectedListener(tabStyleListener)
        mBind.tab.addOnTabSelectedListener(tabStyleListener)

        // Detaching the old mediator first stops two mediators from both driving the tabs of one
        // pager.
        tabMediator?.detach()
        // Each tab gets the shared custom layout, so TabStyleListener can find its tv text view
        // and paint it.
        tabMediator = TabLayoutMediator(mBind.tab, mBind.viewPager) { tab, position ->
            tab.setCustomView(com.ralritor.common.R.layout.tab_text_view)
            tab.customView?.findViewById<TextView>(com.ralritor.common.R.id.tv)?.apply {
                text = styleNames[position]
            }
        }.also { it.attach() }
    }

    /**
     * Mode 0 mapping: index 1 (News) becomes 1, and any other value, including 0 (Trending),
     * becomes 0.
     */
    fun mapTrendingToPosition(category: Int): Int {
        return when (category) {
            1 -> 1
            else -> 0
        }
    }

    /**
     * Mode 1 mapping for the three-entry list: 1 becomes 0, 2 becomes 1, and 0 or any other value
     * becomes 2, so Recommend, listed first, lands on position 2.
     */
    fun mapCategoryToPosition(category: Int): Int {
        return when (category) {
            1 -> 0
            2 -> 1
            else -> 2
        }
    }

    /**
     * Posts one event for each fragment in childFragmentManager, with indices 0 to count minus 1,
     * each carrying the same mapped position and gender. An empty manager posts nothing.
     */
    fun postRefreshEvents(mode: Int) {
        val fragmentCount = childFragmentManager.fragments.size
        for (i in 0 until fragmentCount) {
            EventBus.getDefault().post(
                RefreshCharacterEvent(
                    i, if (1 == mode) mapCategoryToPosition(curTabPos) else mapTrendingToPosition(curTabPos), curSexFilter
                )
            )
        }
    }

    /**
     * Unregisters to match the guarded register in init, and cancels any version-check or download
     * work still running.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        AllenVersionChecker.getInstance().cancelAll()
    }

    /**
     * Dismisses an open dropdown when the fragment is hidden, so the popup does not remain on
     * screen over whatever replaces it.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            filterPopup?.let {
                it.dismiss()
                filterPopup = null
            }
        }
    }

    /**
     * Delivered on the main thread because the handler touches views. Only type 1 is handled, and
     * other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventEntity) {
        when (event.type) {
            1 -> {
                // Logged in: fetch the feed mode and config again, and apply the event's
                // unfiltered flag and interest. Logged out: reset to two-tab mode and hide the
                // switch row.
                if (KVUtil.isUserLogin()) {
                    homeViewModel.fetchFeedMode()
                    commonViewModel.fetchAppConfig(0)
                    setNsfwChecked(if (1 == event.unfiltered) true else false)
                    applyGenderFilter(event.interested)
                } else {
                    feedMode = 0
                    setupViewPager(feedMode)
                    mBind.clNfw.setVisibility(View.INVISIBLE)
                }
            }
        }
    }

    /**
     * Maps an interest code to a genderNames index: 0 becomes 1 (female), 1 becomes 2 (male), 99
     * becomes 0 (all), and any other code leaves the label and filter unchanged. It does not
     * refresh pages itself.
     */
    private fun applyGenderFilter(interested: Int) {
        when (interested) {
            0 -> {
                mBind.sexFilterTv.setText(getString(R.string.home_female))
                curSexFilter = 1
            }

            1 -> {
                mBind.sexFilterTv.setText(getString(R.string.home_male))
                curSexFilter = 2
            }

            99 -> {
                mBind.sexFilterTv.setText(getString(com.ralritor.common.R.string.common_gender_all))
                curSexFilter = 0
            }
        }
    }

    /**
     * Paints the selected tab's text with a horizontal gradient and resets unselected tabs to
     * plain white; reselecting a tab changes nothing.
     */
    class TabStyleListener : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {

        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.customView?.findViewById<TextView>(com.ralritor.common.R.id.tv)?.apply {
                // The shader must be cleared, because while a paint has a shader it draws with the
                // shader rather than the text colour.
                paint.shader = null
                setTextColor(Color.WHITE)
                invalidate()
            }
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.customView?.findViewById<TextView>(com.ralritor.common.R.id.tv)?.apply {
                // Estimates the text width as text size times character count: 16px text with 5
                // characters gives an 80px gradient, and CLAMP holds the end colour beyond that.
                val textWidth = paint.textSize * text.length
                val origin = 0f
                //AE28FD  6445E3
                val shader = LinearGradient(origin, origin, textWidth, origin, Color.parseColor("#AE28FD"), Color.parseColor("#6445E3"), Shader.TileMode.CLAMP)
                paint.shader = shader
                invalidate()
            }
        }

    }

    /**
     * Turns colour resource ids into single-colour state lists, so the track and thumb keep the
     * same tint in every state. It is public so NsfwObserver can call it.
     */
    fun tintSwitch(switchCompat: SwitchCompat, tintColor: Int, thumbColor: Int) {
        val tColor = ColorStateList.valueOf(resources.getColor(tintColor))
        val thColor = ColorStateList.valueOf(resources.getColor(thumbColor))

        switchCompat.setTrackTintList(tColor)
        switchCompat.setThumbTintList(thColor)
    }

    private fun checkAppUpdate() {
        // Asks the version checker to fetch the latest-version endpoint; onVersionResult turns the
        // reply into UIData and picks the dialog.
        val builder = AllenVersionChecker.getInstance().requestVersion()
            .setRequestUrl(RetrofitManager.BASE_URL + "/api/rush/platform/v1/getLatestAppVersion")
            .request(object : VersionUpdateCallback() {
                override fun onVersionResult(downloadBuilder: com.allenliu.versionchecklib.v2.builder.DownloadBuilder, result: String): UIData {
                    logDebug("update--" + result)
                    val versionBundle = parseVersionInfo(result)
                    // force 1 selects the two-layout dialog and a force-update listener that
                    // closes the activity; any other value uses the one-layout dialog.
                    if (1 == versionBundle.force) {
                        downloadBuilder.setCustomVersionDialogListener(twoLayoutDialogFactory)
                        downloadBuilder.setForceUpdateListener {
                            handleForceUpdate()
                        }
                    } else {
                        downloadBuilder.setCustomVersionDialogListener(oneLayoutDialogFactory)
                    }

                    return versionBundle
                }

                // Errors are ignored, so no dialog appears when the check fails.
                override fun onVersionError(msg: String) {
                }
            })

        // Always downloads again, shows progress in the custom dialog, posts no notification and
        // reports failures through the custom factory.
        builder.setSilentDownload(false)
            .setForceRedownload(true).setShowDownloadingDialog(true).setShowNotification(false).setShowDownloadFailDialog(false).setDirectDownload(false).setOnCancelListener {
                onUpdateCancel()
            }
            .setCustomDownloadingDialogListener(downloadProgressFactory)
            .setCustomDownloadFailedListener(downloadFailedFactory)
            .setInstallListener {
                onUpdateFinish()
            }

        // Starts the request; the callback above runs when the server replies.
        builder.executeMission(requireContext())
    }

    private fun onUpdateCancel() {
    }

    private fun onUpdateFinish() {
    }

    /**
     * Closes the hosting activity, so this screen cannot be used further after a forced update is
     * declined.
     */
    private fun handleForceUpdate() {
        Toast.makeText(requireContext(), "force update handle", Toast.LENGTH_SHORT).show()
        requireActivity().finish()
    }

    /**
     * A getter, so each read builds a new factory. The failure dialog gets no content from the
     * bundle.
     */
    private val downloadFailedFactory: DownloadFailedDialogFactory
        get() = object : DownloadFailedDialogFactory {
            override fun create(context: Context, versionBundle: UIData): Dialog {
                return createDownloadFailedDialog(context, versionBundle)
            }
        }

    /**
     * create only inflates the layout, and updateProgress fills the bar and the label: progress 42
     * sets the bar to 42 and formats 42 into the progress string.
     */
    private val downloadProgressFactory: DownloadProgressDialogFactory
        get() = object : DownloadProgressDialogFactory {
            override fun create(context: Context, progress: Int, versionBundle: UIData): Dialog {
                val dialog = BaseDialog(
                    context,
                    com.allenliu.versionchecklib.R.style.versionCheckLibBaseDialog,
                    com.allenliu.versionchecklib.R.layout.custom_download_layout
                )
                return dialog
            }

            override fun updateProgress(dialog: Dialog, progress: Int, versionBundle: UIData) {
                val tvProgress = dialog.findViewById<TextView>(com.allenliu.versionchecklib.R.id.tv_progress)
                val pb = dialog.findViewById<ProgressBar>(com.allenliu.versionchecklib.R.id.pb)
                pb.progress = progress
                tvProgress.text = getString(com.allenliu.versionchecklib.R.string.versionchecklib_progress, progress)
            }
        }

    /**
     * Reads each field of data only when its key exists. For example, versionName 2.3 gives the
     * update_title title and the version name V2.3. force is read with optInt, so a non-numeric
     * value gives 0.
     */
    private fun parseVersionInfo(versionString: String): UIData {
        val updateBuilder: UIData = UIData.create()
        // A response that is not valid JSON, or keys missing from "data", leave the builder's
        // defaults in place.
        val jsonObject = try {
            JSONObject(versionString)
        } catch (e: JSONException) {
            return updateBuilder
        }
        // A data value that is not an object yields null from optJSONObject and is skipped.
        if (jsonObject.has("data")) {
            jsonObject.optJSONObject("data")?.let { data ->
                if (data.has("versionName")) {
                    val versionName: String = data.optString("versionName")
                    updateBuilder.setTitle(getString(com.allenliu.versionchecklib.R.string.update_title))
                    updateBuilder.setVersionName("V$versionName")
                }
                if (data.has("artifactUrl")) {
                    val downloadUrl: String = data.optString("artifactUrl")
                    updateBuilder.setDownloadUrl(downloadUrl)
                }
                if (data.has("versionDes")) {
                    val updateInfo: String = data.optString("versionDes")
                    updateBuilder.setContent(updateInfo)
                }
                if (data.has("force")) {
                    val updateMode: Int = data.optInt("force")
                    updateBuilder.setForce(updateMode)
                }
                if (data.has("channel")) {
                    val channel: String = data.optString("channel")
                    updateBuilder.setChannel(channel)
                }
                if (data.has("versionCode")) {
                    val versionCode: String = data.optString("versionCode")
                    // A versionCode that is not a plain integer string, such as "" or "1.2", is
                    // skipped.
                    versionCode.toIntOrNull()?.let { updateBuilder.setVersionCode(it) }
                }
            }
        }
        return updateBuilder
    }

    /**
     * Both dialog factories are getters that build a new object on each read and hand off to their
     * create function.
     */
    private val oneLayoutDialogFactory: VersionDialogFactory
        get() {
            return object : VersionDialogFactory {
                override fun create(context: Context, versionBundle: UIData): Dialog {
                    return createOneLayoutDialog(context, versionBundle)
                }


            }
        }

    private val twoLayoutDialogFactory: VersionDialogFactory
        get() {
            return object : VersionDialogFactory {
                override fun create(context: Context, versionBundle: UIData): Dialog {
                    return createTwoLayoutDialog(context, versionBundle)
                }
            }
        }

    /**
     * Shows the same fields as the one-layout dialog, but touching outside cannot dismiss it; this
     * is the dialog the force-update path uses.
     */
    private fun createTwoLayoutDialog(context: Context, versionBundle: UIData): Dialog {
        val dialog = BaseDialog(
            context,
            com.allenliu.versionchecklib.R.style.versionCheckLibBaseDialog,
            com.allenliu.versionchecklib.R.layout.custom_dialog_two_layout
        )
        val title = dialog.findViewById<TextView>(com.allenliu.versionchecklib.R.id.tv_title)
        val versionView = dialog.findViewById<TextView>(com.allenliu.versionchecklib.R.id.tvVersion)
        val msgView = dialog.findViewById<TextView>(com.allenliu.versionchecklib.R.id.tv_msg)

        title.text = versionBundle.title
        msgView.text = versionBundle.content
        versionView.text = versionBundle.versionName
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    private fun createDownloadFailedDialog(context: Context, bundle: UIData): Dialog {
        val dialog = BaseDialog(
            context,
            com.allenliu.versionchecklib.R.style.versionCheckLibBaseDialog,
            com.allenliu.versionchecklib.R.layout.custom_download_failed_dialog
        )
        return dialog
    }

    /**
     * Fills the title, content and version name from the parsed bundle; a field absent from the
     * reply shows whatever UIData holds by default.
     */
    private fun createOneLayoutDialog(context: Context, versionBundle: UIData): Dialog {
        val dialog = BaseDialog(
            context,
            com.allenliu.versionchecklib.R.style.versionCheckLibBaseDialog,
            com.allenliu.versionchecklib.R.layout.custom_dialog_one_layout
        )
        val titleView: TextView = dialog.findViewById(com.allenliu.versionchecklib.R.id.tv_title)
        val versionText: TextView = dialog.findViewById(com.allenliu.versionchecklib.R.id.tvVersion)
        val rvContent: TextView = dialog.findViewById(com.allenliu.versionchecklib.R.id.tv_msg)
        titleView.text = versionBundle.title
        rvContent.text = versionBundle.content
        versionText.text = versionBundle.versionName
        return dialog
    }
}
