/*
 * Handles the swipe in three touch hooks that share the down point, the last x and the dragging
 * and choked flags. dispatchTouchEvent records the down and closes other rows, and
 * onInterceptTouchEvent takes the gesture once it turns sideways. onTouchEvent scrolls the row
 * and, on release, settles it open or closed with a 200 ms scroll animation. The open row is held
 * in a static field shared by every instance. Measuring sizes the content first, because the menu
 * buttons take their height from it.
 */
package com.ralritor.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import kotlin.math.abs

/**
 * Row that reveals a menu when swiped sideways. The first child is the content and fills the row;
 * the other children are the menu buttons, laid out after the content (or before it when
 * isEnableLeftMenu is set) and shown by scrolling the row. Only one row is open at a time.
 * isClickMenuAndClose closes the menu after a menu button is tapped; isOpenChoke makes a tap on
 * the content of an open row close the menu instead of reaching the content.
 */
class SwipeMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private var isSwipeEnable = true
    private var isLeftMenu = false
    private var isClickMenuAndClose = true
    private var isOpenChoke = true

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Sum of the visible menu buttons' widths, recomputed on each measure. It is the furthest the
     * row can scroll.
     */
    private var menuWidth = 0
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    /**
     * Set once a move goes past the touch slop and more sideways than down. From then on, moves
     * scroll the row.
     */
    private var isDragging = false
    /**
     * Armed on down when an open row is touched on its content with isOpenChoke on. The gesture is
     * then intercepted, and its release only closes the menu.
     */
    private var isChoked = false
    private var animator: ValueAnimator? = null

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SwipeMenuLayout).apply {
            isSwipeEnable = getBoolean(R.styleable.SwipeMenuLayout_isEnableSwipe, true)
            isLeftMenu = getBoolean(R.styleable.SwipeMenuLayout_isEnableLeftMenu, false)
            isClickMenuAndClose = getBoolean(R.styleable.SwipeMenuLayout_isClickMenuAndClose, true)
            isOpenChoke = getBoolean(R.styleable.SwipeMenuLayout_isOpenChoke, true)
            recycle()
        }
        // Clickable, so the inherited onTouchEvent accepts the down and later moves keep arriving
        // even when no child takes the gesture.
        isClickable = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var contentWidth = 0
        var contentHeight = 0
        // Reset before summing, since measure can run many times.
        menuWidth = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            // Only the first child is measured in this loop; a gone content leaves width and
            // height at 0.
            if (i == 0) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
                val lp = child.layoutParams as MarginLayoutParams
                contentWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
                contentHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            }
        }
        // Menu buttons take their own width and the content's height.
        val menuHeightSpec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY)
        // Each button's width comes from its own layout width against an unbounded spec. For
        // example, buttons of 80 and 120 px give a menuWidth of 200.
        for (i in 1 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            child.measure(
                getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.width),
                menuHeightSpec
            )
            menuWidth += child.measuredWidth
        }
        // Only the content and padding count toward this view's size. The menu lies outside these
        // bounds and is reached by scrolling.
        setMeasuredDimension(
            resolveSize(contentWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(contentHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount == 0) return
        val content = getChildAt(0)
        val lp = content.layoutParams as MarginLayoutParams
        val left = paddingLeft + lp.leftMargin
        val top = paddingTop + lp.topMargin
        content.layout(left, top, left + content.measuredWidth, top + content.measuredHeight)
        // A right menu starts at the content's right edge and grows rightward. A left menu starts
        // at the content's left edge, with each button placed just before the previous one, so the
        // second child sits nearest the content.
        var menuLeft = if (isLeftMenu) left else content.right
        for (i in 1 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            if (isLeftMenu) {
                menuLeft -= child.measuredWidth
                child.layout(menuLeft, top, menuLeft + child.measuredWidth, top + child.measuredHeight)
            } else {
                child.layout(menuLeft, top, menuLeft + child.measuredWidth, top + child.measuredHeight)
                menuLeft += child.measuredWidth
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (isSwipeEnable) {
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = ev.x
                    downY = ev.y
                    lastX = ev.x
                    isDragging = false
                    isChoked = false
                    // Cancels a running settle animation so the finger takes over from the current
                    // scroll position.
                    animator?.cancel()
                    // Touching another row closes the one left open.
                    if (openedMenu != null && openedMenu != this) {
                        openedMenu?.smoothClose()
                    }
                    // The choke is armed only when the touch lands on the visible content, not on
                    // a menu button.
                    if (isOpen() && isOpenChoke && isOnContent(ev.x)) {
                        isChoked = true
                    }
                }

                MotionEvent.ACTION_UP -> {
                    // A plain tap on a menu button of an open row: the button gets the up first,
                    // so its click runs, and then the row closes.
                    if (!isDragging && isOpen() && isClickMenuAndClose && !isOnContent(ev.x)) {
                        val handled = super.dispatchTouchEvent(ev)
                        smoothClose()
                        return handled
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isSwipeEnable) return super.onInterceptTouchEvent(ev)
        when (ev.actionMasked) {
            // Intercepting the down itself keeps the content of a choked row from seeing any part
            // of the tap.
            MotionEvent.ACTION_DOWN -> if (isChoked) return true
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(ev.x - downX)
                // Same sideways test as in onTouchEvent. Either hook can start the drag, depending
                // on whether a child took the down.
                if (dx > touchSlop && dx > abs(ev.y - downY)) {
                    isDragging = true
                    // Stops a scrolling parent, such as a list, from taking the gesture back while
                    // the row is dragged.
                    parent?.requestDisallowInterceptTouchEvent(true)
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!isSwipeEnable) return super.onTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                if (!isDragging) {
                    val dx = abs(ev.x - downX)
                    if (dx > touchSlop && dx > abs(ev.y - downY)) {
                        isDragging = true
                        parent?.requestDisallowInterceptTouchEvent(true)
                    }
                }
                if (isDragging) {
                    // Moving the finger 30 px left adds 30 to scrollX, which reveals a right menu.
                    scrollTo(clamp(scrollX + (lastX - ev.x).toInt()), 0)
                }
                // Updated on each move handled here, even before dragging starts, so each scroll
                // step is measured from the previous move.
                lastX = ev.x
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                if (isDragging) {
                    // Settles by half the menu: with a 200 px menu, a release at 120 opens and one
                    // at 90 closes. abs covers the negative scroll of a left menu.
                    if (abs(scrollX) > menuWidth / 2) smoothOpen() else smoothClose()
                    isDragging = false
                    return true
                }
                // A choked tap ends here: it closes the menu and is consumed.
                if (isChoked) {
                    isChoked = false
                    smoothClose()
                    return true
                }
            }
        }
        return super.onTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        // Rows are recycled: one that leaves the window comes back closed.
        animator?.cancel()
        scrollTo(0, 0)
        // Clears the shared reference so it no longer points at a row that has left the window.
        if (openedMenu == this) openedMenu = null
        super.onDetachedFromWindow()
    }

    private fun isOpen() = scrollX != 0

    /** Whether x (in this view's coordinates) falls on the visible part of the content. */
    private fun isOnContent(x: Float): Boolean =
        if (isLeftMenu) x > -scrollX else x < width - scrollX

    /**
     * Keeps scrollX on the menu's side: 0 to menuWidth for a right menu, -menuWidth to 0 for a
     * left one.
     */
    private fun clamp(x: Int): Int =
        if (isLeftMenu) x.coerceIn(-menuWidth, 0) else x.coerceIn(0, menuWidth)

    private fun smoothOpen() {
        // Recorded before animating, so a down on another row can close this one even while it is
        // still opening.
        openedMenu = this
        animateTo(if (isLeftMenu) -menuWidth else menuWidth)
    }

    private fun smoothClose() {
        // Clears the shared reference only when it is this row, so another row that is open stays
        // tracked.
        if (openedMenu == this) openedMenu = null
        animateTo(0)
    }

    private fun animateTo(target: Int) {
        animator?.cancel()
        // Starts from the current scrollX, so an interrupted move continues from where it stopped,
        // for example from 120 to 200.
        animator = ValueAnimator.ofInt(scrollX, target).apply {
            duration = 200
            addUpdateListener { scrollTo(it.animatedValue as Int, 0) }
            start()
        }
    }

    /**
     * XML attributes of children are read as MarginLayoutParams, which onMeasure and onLayout cast
     * to.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams

    companion object {
        /**
         * Static, so every row in the process shares it; it keeps a row referenced until that row
         * closes or detaches.
         */
        private var openedMenu: SwipeMenuLayout? = null
    }
}
