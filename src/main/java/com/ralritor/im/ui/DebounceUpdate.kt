/*
 * Suspends the calling coroutine for 100 ms without blocking its thread.
 */
package com.ralritor.im.ui

/**
 * 防抖延迟 100ms
 */
internal suspend fun debounceUpdate() {
    kotlinx.coroutines.delay(100)
}
