/*
 * Reports double taps on a view along with their screen coordinates. setOnDoubleTapListener
 * installs a touch listener that passes every event to a GestureDetector, whose callback forwards
 * rawX/rawY to the OnDoubleTapListener. The same touch listener also decides whether to consume
 * each event by comparing it with the previous one.
 */
package com.ralritor.common.util

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 *  监听双击事件
 */
class DoubleTapUtils(
    context: Context,
    private val listener: OnDoubleTapListener
) {
    /**
     * 上次触摸事件的X、Y坐标
     */
    private var lastX = 0f
    private var lastY = 0f

    private val gestureDetector: GestureDetector

    interface OnDoubleTapListener {
        fun onDoubleTap(x: Float, y: Float)
    }

    init {
        this.gestureDetector = GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    listener.onDoubleTap(e.rawX, e.rawY) //当双击事件发生后，双击监听
                    // Returning true tells the detector the double tap was handled.
                    return true
                }
            })
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setOnDoubleTapListener(view: View) {
        view.setOnTouchListener { v, event ->
            gestureDetector.onTouchEvent(event) //首先将事件传递给 GestureDetector
            var bool = true
            // The event is left unconsumed when it lies more than 100 px from the previous event
            // on either axis; lastX/lastY are then updated from every event, whatever the outcome.
            if (Math.abs(lastX - event.rawX) > 100 || Math.abs(lastY - event.rawY) > 100) { //当触摸事件较上次事件的坐标相差大于100时，则将其判作移动
                bool = false
            }
            lastX = event.rawX
            lastY = event.rawY
            bool
        }
    }
}
