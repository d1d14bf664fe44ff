/*
 * Hosts one MeCreateFragment in frameLayout, built with the arguments 1, 0 and the character id
 * taken from the launching intent. The toolbar back button finishes the activity.
 */
package com.ralritor.user.ui

import android.annotation.SuppressLint
import app.databinding2.ActivityMyMemoryBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralritor.common.base.BaseActivity
import com.ralritor.user.R

/**
 * 我的-角色记忆 页面
 */
@Route(path = "/rush_user/ui/MyMemoryActivity")
class MyMemoryActivity : BaseActivity<ActivityMyMemoryBinding>() {

    override fun getLayoutID(): Int {
        return R.layout.activity_my_memory
    }

    private var characterId: String? = null

    @SuppressLint("SetTextI18n")
    override fun init() {
        // If the extra is absent, this is null and the fragment receives a null id.
        characterId = intent.getStringExtra("CHARACTER_ID")
        mBind.toolbar.setOnBackClickListener { this.finish() }

        val childFragmentManager = this.supportFragmentManager
        val beginTransaction = childFragmentManager.beginTransaction()
        val memoryFg = MeCreateFragment.newInstance(1, 0, characterId)
        beginTransaction.replace(R.id.frameLayout,memoryFg)
        beginTransaction.commit()
    }

    override fun observe() {

    }

}
