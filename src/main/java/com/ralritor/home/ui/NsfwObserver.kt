/*
 * Handles the reply to an unfiltered-setting update: stores the returned flag, recolours the home
 * switch to match, then posts a type-1 EventEntity carrying the flag.
 */
package com.ralritor.home.ui

import com.ralritor.common.R
import com.ralritor.common.bean.EventEntity
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.common.util.KVUtil
import org.greenrobot.eventbus.EventBus

class NsfwObserver(private val fragment: HomeFragment) : BaseStateObserver<String>(null, 1) {
    override fun getReq(resp: Any?) {
        // Expects an Int reply: 1 means on, and anything else is treated as off.
        val fetchNsfw = resp as Int
        KVUtil.put("unfiltered", fetchNsfw)
        if (1 == fetchNsfw) {
            fragment.tintSwitch(fragment.mBind.switchNfw, R.color.filter_end, R.color.white)
        } else {
            fragment.tintSwitch(fragment.mBind.switchNfw, R.color.un_track_color, R.color.white)
        }

        EventBus.getDefault().post(EventEntity(1, fetchNsfw))
    }
}
