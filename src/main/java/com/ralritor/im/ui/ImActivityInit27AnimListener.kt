/*
 * Listener that shows the shine view while the animation plays and hides it when the animation
 * ends. After a 600 ms pause it starts the same animation on shine again, so the effect loops for
 * as long as the activity lives.
 */
package com.ralritor.im.ui

import android.view.View
import android.view.animation.Animation
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ImActivityInit27AnimListener(
    private val activity: ImActivity,
    private val anim: Animation,
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        activity.mBind.shine.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation) {
        activity.mBind.shine.visibility = View.GONE
        // The restart runs in lifecycleScope, so a pending delay is cancelled when the activity is
        // destroyed, and that ends the loop.
        activity.lifecycleScope.launch {
            delay(600)
            activity.mBind.shine.startAnimation(anim)
        }
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
