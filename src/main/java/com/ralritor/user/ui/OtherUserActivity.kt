/*
 * Reads a user id from the launching intent and shows OtherUserFragment for it as the screen's
 * only content, placed into the frameLayout container.
 */
package com.ralritor.user.ui

import android.annotation.SuppressLint
import com.alibaba.android.arouter.facade.annotation.Route
import app.databinding2.ActivityOtherAccountBinding
import com.ralritor.common.base.BaseActivity
import com.ralritor.user.R

@Route(path = "/rush_user/ui/OtherUserActivity")
class OtherUserActivity : BaseActivity<ActivityOtherAccountBinding>() {
    private var userId: String? = null
    override fun getLayoutID(): Int {
        return R.layout.activity_other_account
    }

    @SuppressLint("SetTextI18n")
    override fun init() {
        // May be null when the extra is missing; it is passed on unchanged.
        userId = intent.getStringExtra("user_id")
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = OtherUserFragment.newInstance(userId)
        transaction.replace(R.id.frameLayout,fragment)
        transaction.commit()
    }

    override fun observe() {
    }
}
