/*
 * Runs the full BaseActivity setup first, then has StatusBarUtil fit the window to the system bars
 * and set the light status bar flag to false.
 */
package com.ralritor.common.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.ralritor.common.util.StatusBarUtil

abstract class BaseHideStatusActivity<T : ViewDataBinding> : BaseActivity<T>() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.fitSystemBar(this)
        StatusBarUtil.lightStatusBar(this, false)
    }
}
