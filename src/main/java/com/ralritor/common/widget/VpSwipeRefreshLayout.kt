/*
 * Tracks one gesture at a time in the intercept hook. It stores the down point, compares each move
 * against it and sets a flag once the gesture is judged sideways. While that flag is set the
 * layout stops intercepting; otherwise the refresh layout's own interception decides.
 */
package com.ralritor.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

/**
 * SwipeRefreshLayout that leaves horizontal drags to a ViewPager inside it: once a gesture moves
 * further sideways than down, it is not intercepted until the finger is lifted.
 */
class VpSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f
    private var isPagerDragging = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                isPagerDragging = false
            }

            MotionEvent.ACTION_MOVE -> {
                if (isPagerDragging) {
                    return false
                }
                val distanceX = abs(ev.x - startX)
                val distanceY = abs(ev.y - startY)
                // Example: with a slop of 8 px, a move of 20 px sideways and 5 px down sets the
                // flag. A move of 6 px sideways does not, since it stays within the slop.
                if (distanceX > touchSlop && distanceX > distanceY) {
                    isPagerDragging = true
                    return false
                }
            }

            // Reset so the next gesture starts unflagged, even if it begins without a fresh down
            // reaching this hook.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> isPagerDragging = false
        }
        return super.onInterceptTouchEvent(ev)
    }
}
