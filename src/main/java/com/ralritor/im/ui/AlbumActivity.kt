/*
 * Shows a character's album screen: it reads character info from the launching intent, titles the
 * screen with the character's name, hosts AlbumItemFragment and times the visit with EyeSDK from
 * onStart to onStop.
 */
package com.ralritor.im.ui

import android.annotation.SuppressLint
import android.view.WindowManager
import app.databinding2.AlbumActivityBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralritor.common.base.BaseActivity
import com.ralritor.common.bean.ChatRecordRes
import com.ralritor.common.util.EyeSDK
import com.ralritor.user.R

@Route(path = "/chat/ui/AlbumActivity")
class AlbumActivity : BaseActivity<AlbumActivityBinding>() {
    var characterInfo: ChatRecordRes.CharacterInfo? = null

    override fun getLayoutID(): Int = R.layout.activity_album

    @SuppressLint("SetTextI18n")
    override fun init() {
        // FLAG_SECURE blocks screenshots and hides the window content in recent-apps previews.
        window.setFlags(
        WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE
        )
        mBind.toolBar.setBarBackground(android.R.color.transparent)
        mBind.toolBar.setOnBackClickListener { finish() }
        // Null when the extra is absent; the title then keeps its layout default and the fragment
        // receives null.
        characterInfo = intent.getParcelableExtra("CHARACTER_INFO")
        if (characterInfo != null) {
            mBind.titleText.text =
                getString(com.ralritor.im.R.string.im_album, characterInfo?.characterName)
        }
        val supportFragmentManager = supportFragmentManager
        val beginTransaction = supportFragmentManager.beginTransaction()
        // replace swaps out anything already in frameLayout instead of stacking fragments.
        beginTransaction.replace(
            R.id.frameLayout, AlbumItemFragment.newInstance(characterInfo), "album"
        )
        beginTransaction.commit()
    }

    override fun observe() {
    }

    override fun onStart() {
        super.onStart()
        EyeSDK.timeEventStart("Album_Time")
    }

    override fun onStop() {
        super.onStop()
        // The end event is sent only when character info exists, because that info is passed along
        // with it.
        if (characterInfo != null) {
            EyeSDK.timeEventEnd("Album_Time",characterInfo!!)
        }
    }
}
