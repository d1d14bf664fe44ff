/*
 * Base for data-bound activities: onCreate may apply edge-to-edge window settings, inflates the
 * subclass layout into mBind, then calls init() and observe() in that order and starts a timed
 * analytics event. onStop reports that event. Both steps look up TAG in getTrackMap, so only
 * listed activities report. attachBaseContext supplies the locale, and onDestroy unbinds mBind and
 * quits any HandlerThread that is held.
 */
package com.ralritor.common.base

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Bundle
import android.os.HandlerThread
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.ralritor.common.util.LanguageUtil
import com.ralritor.common.util.LoadingViewUtil
import com.ralritor.common.util.ToastUtil
import com.ralritor.common.util.WindowPreferencesManager
import java.text.SimpleDateFormat
import java.util.TimeZone

abstract class BaseActivity<T : ViewDataBinding> : AppCompatActivity() {
    lateinit var mBind: T
    /**
     * Simple name of the runtime subclass, not BaseActivity, so it serves both as the log tag and
     * as the key into getTrackMap.
     */
    val TAG: String = javaClass.getSimpleName()
    private var handlerThread: HandlerThread? = null

    // Renders the whole window in grayscale.
    private fun setGrayTheme() {
        val paint = Paint()
        val cm = ColorMatrix()
        // Saturation 0 keeps only luminance and drops all color.
        cm.setSaturation(0f)
        paint.setColorFilter(ColorMatrixColorFilter(cm))
        // A hardware layer drawn through this paint applies the filter to the decor view and so to
        // the whole window.
        getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    }

    public override fun attachBaseContext(newBase: Context?) {
        // Wraps the incoming context in the locale from LanguageUtil before the activity loads any
        // resources.
        super.attachBaseContext(LanguageUtil.getNewLocalContext(newBase))
    }

    fun dismissLoadingDialog() {
        Log.d(TAG, TAG + "dismissLoadingDialog: ")
        LoadingViewUtil.dismissLoadingDialog()
    }

    /**
     * Formats milliseconds as HH:mm:ss in UTC, so no zone offset is added: 3_661_000 gives
     * 01:01:01. Hours wrap at 24, so 90_061_000 also gives 01:01:01.
     */
    fun getFormatTime(time: Long): String {
        val formatter: SimpleDateFormat = SimpleDateFormat("HH:mm:ss")
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"))
        return formatter.format(time)
    }

    fun getHandlerThread(): HandlerThread? {
        return handlerThread
    }

    abstract fun getLayoutID(): Int

    // Maps activity names to the timed tracking events they report.
    fun getTrackMap(): HashMap<String, String> {
        val map: HashMap<String, String> = HashMap<String, String>()
        map.put("LoginActivity", "LG_Time_Login")
        map.put("HomeActivity", "Home_Time_home")
        return map
    }

    fun initHandler() {
        handlerThread = HandlerThread("load")
        handlerThread!!.start()
    }

    abstract fun init()

    abstract fun observe()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate: ")
        // Runs before setContentView so the window settings are in place when the layout attaches;
        // overriding shouldApplyEdgeToEdgePreference to return false skips it.
        if (shouldApplyEdgeToEdgePreference()) {
            WindowPreferencesManager(this).applyEdgeToEdgePreference(getWindow())
        }
        // mBind must be assigned before init() and observe() so those hooks can use it.
        mBind = DataBindingUtil.setContentView<T>(this, getLayoutID())
        init()
        observe()
        timeEvent()
    }

    public override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy: ")
        mBind.unbind()
        // Quits whichever thread is held at this point, whether initHandler or setHandlerThread
        // supplied it.
        if (handlerThread != null) {
            handlerThread!!.quit()
        }
    }

    public override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        Log.d(TAG, "onRestoreInstanceState: ")
    }

    public override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume: ")
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Log.d(TAG, "onSaveInstanceState: ")
    }

    public override fun onStop() {
        super.onStop()
        // Reports the event started in onCreate; this runs on every stop, while timeEvent runs
        // once per creation.
        track()
        Log.d(TAG, "onStop: ")
    }

    fun setHandlerThread(handlerThread: HandlerThread?) {
        this.handlerThread = handlerThread
    }

    open fun shouldApplyEdgeToEdgePreference(): Boolean {
        return true
    }

    open fun showLayer(layer: Boolean) {
    }

    fun showLoadingDialog(isLoading: Boolean) {
        Log.d(TAG, TAG + "showLoadingDialog: ")
        LoadingViewUtil.showLoadingDialog(this, isLoading)
    }

    fun showMsg(msg: String) {
        // Empty or whitespace-only messages show no toast.
        if (!msg.isBlank()) {
            ToastUtil.showMsg(msg)
        }
    }

    fun timeEvent() {
        val identity: String? = getTrackMap().get(TAG)
        if (identity != null) {
            // BaseApplication.instance is assigned only in the main process, during
            // BaseApplication.onCreate.
            BaseApplication.instance.timeEvent(identity)
        }
    }

    fun track() {
        // As in timeEvent, only activities listed in getTrackMap report.
        val identity: String? = getTrackMap().get(TAG)
        if (identity != null) {
            BaseApplication.instance.track(identity)
        }
    }
}
