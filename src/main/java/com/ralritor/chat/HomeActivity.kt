/*
 * Main screen with four tabs driven by a radio group, whose child order matches the fragment list
 * indices. init builds the list, reusing fragments restored under fixed tags, shows the current
 * one, and then switches tabs by hiding and showing fragments. Every tab except home needs a
 * login: when logged out, the previous tab is re-selected and the login page opens. The create tab
 * opens a web page instead of a fragment. EventBus is registered in onStart and unregistered in
 * onDestroy, and lets other screens return the user to the home tab.
 */
package com.ralritor.chat

import android.content.Intent
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ralritor.common.base.BaseActivity
import com.ralritor.common.bean.EventEntity
import com.ralritor.common.extension.logDebug
import com.ralritor.common.extension.openCreateWeb
import com.ralritor.common.util.EyeSDK
import com.ralritor.common.util.KVUtil
import com.ralritor.home.ui.HomeFragment
import com.ralritor.im.ui.ChatListFragment
import com.ralritor.user.ui.MineFragment
import databinding.ActivityHomeBinding
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/app/ui/HomeActivity")
class HomeActivity : BaseActivity<ActivityHomeBinding>() {
    /**
     * This is both the index of the checked radio button and the position in fragmentList.
     */
    var currentIndex = 0
    var currentFragment: Fragment? = null
    lateinit var fragmentList: MutableList<Fragment>
    var homeFragment: HomeFragment? = null

    public override fun getLayoutID(): Int {
        return R.layout.activity_home
    }

    override fun init() {
        KVUtil.put("NOW_TIME", Date().time)
        // A home_status of 1 also opens the login page on top of this screen.
        val type = intent.getIntExtra("home_status", -1)
        if (1 == type) {
            ARouter.getInstance().build("/rush_user/ui/LoginActivity").navigation()
        }
        fragmentList = ArrayList()
        val fragment1 =
            supportFragmentManager.findFragmentByTag("homeFragment")
        // Reusing fragments found by tag avoids adding duplicate copies after the activity is
        // recreated.
        if (fragment1 == null) homeFragment = HomeFragment.newInstance() else homeFragment =
            fragment1 as HomeFragment
        val fragment2 =
            supportFragmentManager.findFragmentByTag("chatFragment")
        var fragment3 =
            supportFragmentManager.findFragmentByTag("createFragment")
        var fragment4 =
            supportFragmentManager.findFragmentByTag("meFragment")
        fragmentList.add(homeFragment!!)
        if (fragment2 == null) fragmentList.add(ChatListFragment()) else fragmentList.add(fragment2)
        // Index 2 holds a placeholder, since the create tab opens a web page and never switches to
        // it.
        if (fragment3 == null) fragmentList.add(Fragment()) else fragmentList.add(fragment3)
        if (fragment4 == null) fragmentList.add(MineFragment()) else fragmentList.add(fragment4)
        checkCurrentTab()
        currentFragment = fragmentList[currentIndex]
        // The tag is always homeFragment; this matches because currentIndex is 0 on a new
        // instance.
        supportFragmentManager.beginTransaction().replace(R.id.f_content, currentFragment!!, "homeFragment").show(currentFragment!!).commit()
        mBind.radioGroup.setOnCheckedChangeListener { _, checkedId: Int ->
            if (checkedId == R.id.rbHome) {
                currentIndex = 0
                val addFra = fragmentList[currentIndex]
                switchFragment(currentFragment!!, addFra, currentIndex)
                currentFragment = addFra
                EyeSDK.track("Home_clicked")
            } else if (checkedId == R.id.rbChat) {
                if (!KVUtil.isUserLogin()) {
                    // Re-checking the previous tab's button fires this listener again for that
                    // tab, which leaves the current fragment showing.
                    checkCurrentTab()
                    ARouter.getInstance().build("/rush_user/ui/LoginActivity").navigation()
                } else {
                    currentIndex = 1
                    val addFra = fragmentList[currentIndex]
                    switchFragment(currentFragment!!, addFra, currentIndex)
                    currentFragment = addFra
                }
            } else if (checkedId == R.id.rbCreate) {
                if (!KVUtil.isUserLogin()) {
                    checkCurrentTab()
                    ARouter.getInstance().build("/rush_user/ui/LoginActivity").navigation()
                } else {
                    // The selection is reverted and currentIndex is left unchanged, so the create
                    // tab never stays selected.
                    openCreateWeb()
                    checkCurrentTab()
                }
            } else if (checkedId == R.id.rbMe) {
                if (!KVUtil.isUserLogin()) {
                    checkCurrentTab()
                    ARouter.getInstance().build("/rush_user/ui/LoginActivity").navigation()
                } else {
                    currentIndex = 3
                    val addFra = fragmentList[currentIndex]
                    switchFragment(currentFragment!!, addFra, currentIndex)
                    currentFragment = addFra
                }
            }
        }
    }

    private fun getFragmentTag(i: Int): String {
        return when (i) {
            0 -> "homeFragment"
            1 -> "chatFragment"
            2 -> "createFragment"
            3 -> "meFragment"
            else -> ""
        }
    }

    fun checkCurrentTab() {
        // Only negative indices and indices above 4 return early; any other index is used as a
        // child position in the radio group.
        if (currentIndex < 0 || currentIndex > 4) return
        (mBind.radioGroup.getChildAt(currentIndex) as RadioButton).isChecked = true
    }

    private fun switchFragment(fromFragment: Fragment, toFragment: Fragment, nextIndex: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        // A fragment is added with its tag the first time it is shown, so a recreated activity can
        // find it by tag in init; after that it is only shown. commitAllowingStateLoss lets the
        // switch run even after state has been saved.
        if (!toFragment.isAdded) {
            transaction.hide(fromFragment).add(R.id.f_content, toFragment, getFragmentTag(nextIndex)).commitAllowingStateLoss()
        } else {
            transaction.hide(fromFragment).show(toFragment).commitAllowingStateLoss()
        }
    }

    override fun observe() {}

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventEntity) {
        logDebug("eventBus--" + event.type)
        // Type 10100 selects the home button, which fires the tab listener and switches back to
        // the home fragment.
        if (event.type == 10100) {
            currentIndex = 0
            checkCurrentTab()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        val pos = intent.getIntExtra("home_pos", -1)
        // Selecting by child index goes through the tab listener, so the login check still
        // applies; -1 means no tab was requested.
        if (pos > -1) (mBind.radioGroup.getChildAt(pos) as RadioButton).isChecked = true
        logDebug("pos----$pos")
    }

    override fun onStart() {
        super.onStart()
        // onStart can run many times, and EventBus throws on a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
}
