/*
 * Launch screen that always opens HomeActivity and then finishes itself. On the first run it also
 * sets the stored splashIsInit flag to false. Both branches navigate the same way.
 */
package com.ralritor.chat

import android.content.Intent
import com.ralritor.common.base.BaseActivity
import com.ralritor.common.util.KVUtil
import databinding.ActivityLauncherBinding

class LauncherActivity : BaseActivity<ActivityLauncherBinding>() {
    override fun getLayoutID(): Int {
        return R.layout.activity_launcher
    }

    private fun navigateToHome() {
        val intent = Intent(this, HomeActivity::class.java)
        startActivity(intent)
        // Finishing this screen means pressing back on the home screen does not return here.
        finish() // 关闭启动页
    }



    override fun init() {
        val isInit = KVUtil.getBoolean("splashIsInit", true)
        if (isInit) {
            KVUtil.put("splashIsInit", false)
            navigateToHome()
        } else {
            navigateToHome()
        }
    }

    override fun observe() {
    }
}
