/*
 * Callbacks a chat flow reports through: start, text, end data, clear, error, retry and
 * completion.
 */
package com.ralritor.im.ui

import com.ralritor.im.bean.MsgEnd

interface ChatEventListener {
    fun onStart()
    fun onEnd(end: MsgEnd)
    fun onText(content: String)
    fun onClear()
    fun onError(error: String)
    fun onRetry()
    fun onComplete()
}
