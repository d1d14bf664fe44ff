/*
 * Lets the user pick an app language and save it. init turns RetrofitManager.lanActiveMap into
 * LanguageInfo rows, flags the row whose key matches the stored "USER_LANGUAGE" value, and hands
 * the rows to LanguageAdapter. Tapping a row records that row's language in selectedLanguage. Save
 * sends an UpdateLanguageReq built from lanMap's entry for that language plus the language itself.
 * LanguageObserver, registered in observe(), stores the returned string, applies it as the
 * application locale and restarts at the home screen.
 */
package com.ralritor.user.ui

import android.annotation.SuppressLint
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.ActivityLanguageBinding
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.ralritor.common.adapter.StyleSelectListener
import com.ralritor.common.base.BaseActivity
import com.ralritor.common.bean.UpdateLanguageReq
import com.ralritor.common.extension.logDebug
import com.ralritor.common.extension.setOnClickWithDelayDefault
import com.ralritor.common.mvvm.CommonViewModel
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.common.network.RetrofitManager
import com.ralritor.common.util.KVUtil
import com.ralritor.common.util.LanguageUtil
import com.ralritor.user.R
import com.ralritor.user.adapter.LanguageAdapter
import com.ralritor.user.bean.LanguageInfo
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Objects

@Route(path = "/rush_user/ui/LanguageActivity")
class LanguageActivity : BaseActivity<ActivityLanguageBinding>() {

    lateinit var languageAdapter: LanguageAdapter
    private val commonViewModel by viewModel<CommonViewModel>()
    /**
     * Read once when the activity is constructed, so it holds the value stored before this screen
     * saves a new one.
     */
    private val savedLanguage = KVUtil.getString("USER_LANGUAGE", "")
    /**
     * Stays null until a row is tapped, and while it is null the save button does nothing.
     */
    var selectedLanguage: String? = null

    override fun getLayoutID(): Int = R.layout.activity_language
    @SuppressLint("SetTextI18n")
    override fun init() {
        mBind.toolBar.setOnBackClickListener { finish() }

        //集合工具类转换处理
        val lanActiveMap = RetrofitManager.lanActiveMap
        val result = mutableListOf<LanguageInfo>()

        // Each map entry becomes one row, and the third argument is 1 only for the entry whose key
        // equals savedLanguage, 0 otherwise.
        lanActiveMap.forEach { languageMap ->
            result.add(LanguageInfo(languageMap.value, languageMap.key,if (languageMap.key == savedLanguage) 1 else 0))
        }

        languageAdapter = LanguageAdapter(this,object :StyleSelectListener{
            override fun onStyleSelected(position: Int) {
                // The position indexes the list passed to setData below, which is set before the
                // list can be tapped.
                val languageInfo = languageAdapter.getData()[position]
                if (Objects.nonNull(languageInfo)) {
                    selectedLanguage = languageInfo.userLanguage
                }
            }
        })

        val linearLayoutManager = LinearLayoutManager(this)
        mBind.recyclerView.layoutManager = linearLayoutManager
        mBind.recyclerView.adapter = languageAdapter
        languageAdapter.setData(result)

        //保存按钮点击
        mBind.save.setOnClickWithDelayDefault {
            // Inside run, this is the selected language string, used both as the lanMap key and as
            // the request's second argument.
            selectedLanguage?.run {
                val language = RetrofitManager.lanMap.get(this)

                //请求后台
                commonViewModel.updateLanguage(UpdateLanguageReq(language, this))
            }
        }

    }

    /***
     * 语言更新结果处理
     */
    inner class LanguageObserver : BaseStateObserver<String>(loadingType = 1) {
        /**
         * The result arrives as Any? and is cast to String, so the cast fails on null or on any
         * other type.
         */
        override fun getReq(value: Any?) {
            this@LanguageActivity.dismissLoadingDialog()
            val message = value as String
            // Persisting the value first means the next LanguageActivity finds it as
            // savedLanguage.
            KVUtil.put("USER_LANGUAGE",message)
            logDebug("language-设置的${message}")
            LanguageUtil.updateApplicationLocale(this@LanguageActivity,message)
            this@LanguageActivity.navigateToHome()
        }

        override fun getRespDataStart() {
            this@LanguageActivity.showLoadingDialog(false)
        }
    }

    /***
     * 跳转首页
     */
    private fun navigateToHome(){
         // NEW_TASK together with CLEAR_TASK clears the current task before the home screen
         // starts, so no screen created under the old locale stays on the back stack.
         ARouter.getInstance().build("/app/ui/HomeActivity")
             .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
             .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
             .navigation(this, object : NavCallback() {
                 // Runs after navigation succeeds and turns off the transition animation for the
                 // switch.
                 override fun onArrival(postcard: Postcard?) {
                     // 跳转完成后，禁用过渡动画
                     overridePendingTransition(0, 0)
                 }
             })
    }

    override fun observe() {
        commonViewModel.updateLanguage.observe(this, LanguageObserver())
    }
}
