package com.ralritor.im.ui

import com.ralritor.common.network.BaseStateObserver
import com.ralritor.im.bean.ImgFromTextMsg

/**
 * A picture started from a text reply is polled like an image reply until it is done.
 */
class ImgFromTextObserver(private val activity: ImActivity) : BaseStateObserver<ImgFromTextMsg>() {
    override fun getRespDataSuccess(it: ImgFromTextMsg) {
        activity.startImgFromText(it)
    }
}
