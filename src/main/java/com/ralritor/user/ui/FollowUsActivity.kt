/*
 * Shows a screen of social links: the toolbar back action closes it, and the Twitter and Discord
 * rows open their URLs from Constants through openWebPage, with each row's click routed through
 * setOnClickWithDelayDefault.
 */
package com.ralritor.user.ui

import android.annotation.SuppressLint
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import app.databinding2.FollowUsBinding
import com.ralritor.common.base.BaseActivity
import com.ralritor.common.extension.openWebPage
import com.ralritor.common.extension.setOnClickWithDelayDefault
import com.ralritor.common.util.Constants
import com.ralritor.user.R

@Route(path = "/rush_user/ui/FollowUsActivity")
class FollowUsActivity: BaseActivity<FollowUsBinding>() {

    /**
     * The toolbar back listener in init passes its view here, but the view is not used; finishing
     * returns to the previous screen.
     */
    fun onBackClicked(v: View) {
        finish()
    }

    override fun getLayoutID(): Int = R.layout.activity_follow_us

    @SuppressLint("SetTextI18n")
    override fun init() {
        mBind.toolbar.setOnBackClickListener {
            onBackClicked(it)
        }
        
        mBind.twitterLayout.setOnClickWithDelayDefault {
            openWebPage(Constants.twitterUrl, "")
        }
        mBind.discordLayout.setOnClickWithDelayDefault {
            openWebPage(Constants.discordUrl, "")
        }
        mBind.tikTokLayout.setOnClickWithDelayDefault {

        }
        mBind.redditLayout.setOnClickWithDelayDefault {

        }
        mBind.youtubeLayout.setOnClickWithDelayDefault {

        }

    }

    override fun observe() {
        
    }
}
