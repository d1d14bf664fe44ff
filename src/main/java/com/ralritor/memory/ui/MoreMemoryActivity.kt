/*
 * Screen that hosts a MemoryFragment for one character, taking the character id from the launching
 * intent and showing a toolbar titled Memories whose back button closes it.
 */
package com.ralritor.memory.ui

import android.annotation.SuppressLint
import app.databinding2.ActivityMyMemoryBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralritor.common.base.BaseActivity
import com.ralritor.user.R

@Route(path = "/rush_memory/ui/MoreMemoryActivity")
class MoreMemoryActivity : BaseActivity<ActivityMyMemoryBinding>() {
    /**
     * Null when the intent has no CHARACTER_ID extra, and passed to the fragment unchanged.
     */
    private var characterId: String? = null

    override fun getLayoutID(): Int {
        return R.layout.activity_my_memory
    }

    @SuppressLint("SetTextI18n")
    override fun init() {
        characterId = intent.getStringExtra("CHARACTER_ID")
        mBind.toolbar.setOnBackClickListener { finish() }
        mBind.toolbar.setTitle("Memories")
        val newFragment = MemoryFragment.newInstance(characterId, "")
        // replace removes any fragment already in frameLayout, so the container holds only this
        // one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.frameLayout, newFragment)
            .commit()


    }

    /**
     * Left empty because init does all the setup.
     */
    override fun observe() {

    }
}
