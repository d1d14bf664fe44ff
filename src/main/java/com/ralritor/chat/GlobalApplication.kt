/*
 * Application class that sets process-wide defaults and starts the app's frameworks. Its
 * initializer registers global header and footer creators for every SmartRefreshLayout. onCreate
 * initializes the toast helper, Koin with the feature modules and ARouter, but only in the main
 * process, detected by comparing the process name with the package name. Other processes of the
 * app skip all three.
 */
package com.ralritor.chat

import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.ralritor.common.base.BaseApplication
import com.ralritor.common.mvvm.commonModule
import com.ralritor.common.util.KVUtil
import com.ralritor.common.util.ProcessUtil
import com.ralritor.common.util.ToastUtil
import com.ralritor.home.di.homeModule
import com.ralritor.im.di.chatModule
import com.ralritor.memory.di.memoryModule
import com.ralritor.search.di.searchModule
import com.ralritor.user.di.userModule
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin

class GlobalApplication : BaseApplication() {
    /**
     * Every feature module is loaded into a single Koin graph, so their definitions must not
     * clash.
     */
    private val modules = listOf(homeModule, memoryModule, searchModule, chatModule, userModule, commonModule)

    init {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
            val header = MaterialHeader(context)
            // The colour is resolved through the Application itself rather than the lambda's
            // context; this works because the lambda runs later, after the Application is
            // attached.
            header.setColorSchemeColors(ContextCompat.getColor(this, R.color.refresh))
            header
        }
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
            //指定为经典Footer
            ClassicsFooter(context)
        }
    }

    private fun initRouter() {
        ARouter.init(this)
    }

    private fun initKoin() {
        startKoin {
            androidLogger()
            androidContext(this@GlobalApplication)
            modules(modules)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Restricting setup to the main process keeps startKoin from running in other processes.
        if (ProcessUtil.getCurrentProcessName(this) == applicationInfo.packageName) {
            ToastUtil.init(this)
            initKoin()
            initRouter()
            KVUtil.getBoolean("policyHasConfirm")
        }
    }
}
