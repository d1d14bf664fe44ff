/*
 * Shows one image whose URL arrives as an intent extra, and closes the screen with the return
 * transition when the user taps on the picture or outside it.
 */
package com.ralritor.common.ui

import android.graphics.Rect
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import app.databinding.DoubleInfoBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralritor.common.R
import com.ralritor.common.base.BaseActivity
import com.ralritor.common.extension.loadImageNoFade

@Route(path = "rush_common/ui/DoubleInfoActivity")
class DoubleInfoActivity : BaseActivity<DoubleInfoBinding>() {
    override fun getLayoutID(): Int = R.layout.activity_double_info
    override fun init() {
        // If the "url" extra is missing, no image is loaded, but the tap handlers below are still
        // set, so the screen can still be closed.
        intent.getStringExtra("url")?.let {
            mBind.tvCard.loadImageNoFade(it)
        }
        val location = Rect()
        mBind.tvCard.getGlobalVisibleRect(location)
        mBind.tvCard.setOnOutsidePhotoTapListener { imageView ->
            finishOnOutsideTap(this, imageView)
        }
        mBind.tvCard.setOnPhotoTapListener { view, _, _ ->
            finishOnPhotoTap(this, view)
        }
    }

    private fun finishOnPhotoTap(activity: DoubleInfoActivity, view: ImageView) {
        // Plays the reverse shared-element transition if one was set up, otherwise finishes
        // normally.
        ActivityCompat.finishAfterTransition(activity)
    }

    private fun finishOnOutsideTap(activity: DoubleInfoActivity, imageView: ImageView) {
        ActivityCompat.finishAfterTransition(activity)
    }

    override fun observe() {
    }
}
