package com.ralritor.im.ui

import com.ralritor.common.network.BaseStateObserver
import com.ralritor.home.bean.ImgGenSug

/**
 * Observer for image suggestions. On success the list is stored and
 * the suggestion strip in the input bar is refreshed.
 */
class ImgGenSugObserver(private val activity: ImActivity) : BaseStateObserver<List<ImgGenSug>>() {
    override fun getRespDataSuccess(imgGenList: List<ImgGenSug>) {
        // The list is stored on the activity before the strip is redrawn from it.
        val list = imgGenList.toMutableList()
        activity.imgGenSugList = list
        activity.shuffleSuggestions(list)
    }
}
