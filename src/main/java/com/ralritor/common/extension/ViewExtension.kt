/*
 * Collects extension and top-level helpers for views, Glide image loading, styled text and ARouter
 * navigation. The click helpers disable a view on each click and re-enable it from a MainScope
 * coroutine after a delay. Several URL image loaders send a .webp URL, or a first failed load, to
 * a loadWebp helper. Those helpers apply the same transformation to animated WebP frames and make
 * them loop. The two styled-text parsers cut a message with one regex into image, bold-italic,
 * italic and plain tokens, color each token and put each on its own line; dealStyle then types the
 * result out one character at a time on the main thread.
 */
package com.ralritor.common.extension

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.ralritor.common.BuildConfig
import com.ralritor.common.R
import com.ralritor.common.base.BaseApplication
import com.ralritor.common.base.BaseViewModel
import com.ralritor.common.bean.ChatRecordRes
import com.ralritor.common.dialog.BaseDialogHelper
import com.ralritor.common.util.AppUtils
import com.ralritor.common.util.Constants
import com.ralritor.common.util.Extension
import com.ralritor.common.util.GlideRoundTransform
import com.ralritor.common.util.KVUtil
import com.ralritor.common.util.ToastUtil
import com.ralritor.common.widget.ClickListenerSpan
import com.ralritor.common.widget.ImageSpanBuilder
import com.ralritor.common.widget.UrlDrawableFactory

import jp.wasabeef.glide.transformations.BlurTransformation

import java.net.URLDecoder
import java.text.NumberFormat
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each click disables the view and schedules the re-enable after delayTime ms, so a second tap
 * inside that window never reaches the listener. click itself runs only when the network check
 * passes; otherwise a toast is shown instead.
 */
fun View.setOnClickWithDelay(delayTime: Long = 500, click: (View) -> Unit) {
    this.setOnClickListener {
        onClickWithDelay(click, delayTime, it)
    }
}

/**
 * Same throttling as setOnClickWithDelay, but click always runs, with no network check, and the
 * long click is always reported as consumed.
 */
fun View.setOnLongClickWithDelay(delayTime: Long = 500, click: (View) -> Unit) {
    this.setOnLongClickListener {
        onLongClickWithDelay(click, delayTime, it)
    }
}

// Called as setOnClickWithDelayDefault { } / clickDelay { }: the default 500 ms.
fun View.setOnClickWithDelayDefault(click: (View) -> Unit) = setOnClickWithDelay(click = click)

fun View.clickDelay(click: (View) -> Unit) = setOnClickWithDelay(click = click)

/**
 * Long-click counterpart that uses the default 500 ms window.
 */
fun View.setOnLongClickWithDelayDefault(click: (View) -> Unit) = setOnLongClickWithDelay(click = click)

/**
 * The parent must be a View, because the cast throws for any other parent. Posting runs
 * applyTouchDelegate later on the parent's queue instead of immediately, so the hit rectangle is
 * normally read once the view has been placed.
 */
fun View.expandTouchArea(expandPixels: Int) {
    (this.parent as View).post {
        this.applyTouchDelegate(expandPixels)
    }
}
/**
 * true maps to VISIBLE and false to GONE, so a hidden view also gives up its layout space.
 */
fun View.setViewVisible(visible: Boolean) {
    if (visible) {
        showView()
    } else {
        hideView()
    }
}

/**
 * Writes visibility only when it differs, which skips a redundant set.
 */
fun View.showView() {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}

/**
 * Writes GONE only when the view is not already gone.
 */
fun View.hideView() {
    if (visibility != View.GONE) {
        visibility = View.GONE
    }
}

/**
 * The re-enable is scheduled before the network check, so the view comes back after delayTime
 * whether or not click ran. Each call creates its own MainScope, and the coroutine resumes on the
 * main dispatcher, where touching the view is allowed.
 */
private fun onClickWithDelay(click: (View) -> Unit, delayTime: Long, view: View) {
    view.isEnabled = false
    MainScope().launch {
        onClickLoginEnable(delayTime, view)
    }
    // With no network the click is dropped and only the common_net_is_error string is shown. The
    // coroutine above still re-enables the view.
    if (!AppUtils.netWorkIsAble(BaseApplication.context)) {
        val netWorkError = BaseApplication.context.getString(R.string.common_net_is_error)
        ToastUtil.showMsg(netWorkError)
    } else {
        click(view)
    }
}

/**
 * Suspends for delayTime ms, then re-enables view on the caller's main-dispatcher coroutine.
 */
private suspend fun onClickLoginEnable(delayTime: Long, view: View) {
    delay(delayTime)
    view.isEnabled = true
}

/**
 * Returns true so the long click counts as handled and no ordinary click follows it.
 */
private fun onLongClickWithDelay(click: (View) -> Unit, delayTime: Long, view: View): Boolean {
    view.isEnabled = false
    MainScope().launch {
        delay(delayTime)
        view.isEnabled = true
    }
    click(view)
    return true
}

/**
 * Delegates to loadWebpCenterCrop. The loaders below call this family of loadGif helpers from
 * their onLoadFailed fallbacks, so a failed plain load is retried through the WebP path.
 */
fun loadGif(view: ImageView, avatar: String?) {
    loadWebpCenterCrop(view, avatar)
}

fun loadGifSize(view: ImageView, avatar: String?, wide: Int, height: Int) {
    loadWebpCenterCropSize(view, avatar, wide, height)
}

fun loadGifWithCorners(view: ImageView, dp: Int, url: String) {
    loadWebpWithCorners(view, dp, url)
}

fun loadGifCircle(view: ImageView, url: String) {
    loadWebpCircle(view, url)
}

/**
 * Delegates to loadWebpRoundedSize, which overrides the size to wide × height and blurs with
 * radius size. GlideNoFadeGifBlurOnLoadFailed invokes this.
 */
fun loadGifBlur(view: ImageView, url: String, wide: Int, height: Int, size: Int) {
    loadWebpRoundedSize(view, url, wide, height, size)
}

/**
 * A .webp URL goes straight to loadWebpWithCorners. Any other URL first gets a plain Glide load
 * with rounded corners; if that fails, the listener schedules a retry through loadGifWithCorners,
 * which ends in the same WebP loader.
 */
fun ImageView.loadRoundedCornerImage(url: String?, dp: Int) {
    // A null or empty URL loads nothing and leaves whatever the view already shows; the !! below
    // is reached only for non-empty text.
    if (!TextUtils.isEmpty(url)) {
        if (url!!.endsWith(".webp")){
            loadWebpWithCorners(this, dp, url)
            return
        }
        Glide.with(context).load(url)
            .addListener(object : RequestListener<Drawable>{
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    "图片加载失败---$url".logDebug()
                    // The retry goes through BaseApplication.post instead of starting here,
                    // because Glide rejects starting a new load from inside a request listener
                    // callback.
                    BaseApplication.post {
                        loadGifWithCorners(this@loadRoundedCornerImage, dp, url)
                    }
                    // true marks the failure as handled, so Glide does not pass it on to the
                    // target's own failure handling.
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // false lets Glide deliver the drawable to the view as usual.
                    return false
                }
            })
            .apply(RequestOptions.bitmapTransform(RoundedCorners(Extension.dp2px(dp))))
            .into(this)
    }
}

/**
 * The corner radius is dp converted to px. Static images and animated WebP frames are both
 * center-cropped, then rounded. The listener returns false, so Glide still delivers the result to
 * the view.
 */
fun loadWebpWithCorners(view: ImageView, dp: Int, s: String?) {
    val centerCrop = CenterCrop()
    // One MultiTransformation serves both paths: optionalTransform(trans) covers bitmaps, and
    // WebpDrawableTransformation(trans) applies the same crop-then-round step to each animated
    // WebP frame. optionalTransform leaves resource types it cannot handle unchanged instead of
    // failing the load.
    val trans = MultiTransformation(centerCrop, RoundedCorners(Extension.dp2px(dp)))
    Glide.with(view.context)
        .load(s)
        .addListener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // No retry happens here, so a URL that fails in this loader ends the fallback
                // chain that starts in loadRoundedCornerImage.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                if (resource is WebpDrawable) {
                    // -1 is WebpDrawable's loop-forever value, so an animated result repeats
                    // endlessly instead of stopping after the file's own loop count. The same
                    // setting appears in each loadWebp helper below.
                    resource.loopCount = -1
                }
                return false
            }
        })
        .optionalTransform(trans)
        .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(trans))
        .into(view)
}

/**
 * wide and height are the requested size in px passed to override. size is the blur radius and 1
 * the sampling of BlurTransformation.
 */
fun loadWebpRoundedSize(
    view: ImageView,
    s: String?,
    wide: Int,
    height: Int,
    size: Int
) {
    // Static results get only the blur, through bitmapTransform. Animated WebP frames get the
    // optionalTransform below, which center-crops each frame to the override size and then blurs
    // it.
    val centerCrop = CenterCrop()
    Glide.with(view.context)
        .load(s)
        .override(wide, height)
        .apply(RequestOptions.bitmapTransform(BlurTransformation(size, 1)))
        .addListener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                if (resource is WebpDrawable) {
                    resource.loopCount = -1
                }
                return false
            }
        })
        .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(MultiTransformation(centerCrop, BlurTransformation(size, 1))))
        .into(view)
}

/**
 * A single CircleCrop serves bitmaps directly and, when wrapped, each animated WebP frame, so
 * static and animated images both come out round. Failures are left to Glide with no retry.
 */
fun loadWebpCircle(view: ImageView, url: String?) {
    val circleCrop = CircleCrop()
    Glide.with(view.context)
        .load(url)
        .addListener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                if (resource is WebpDrawable) {
                    resource.loopCount = -1
                }
                return false
            }
        })
        .optionalTransform(circleCrop)
        .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(circleCrop))
        .into(view)
}

/**
 * Only animated WebP results get the center crop here, through WebpDrawableTransformation. Other
 * resources load with no transformation set in this request.
 */
fun loadWebpCenterCrop(view: ImageView, s: String?) {
    val centerCrop = CenterCrop()
    Glide.with(view.context)
        .load(s)
        .addListener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                if (resource is WebpDrawable) {
                    resource.loopCount = -1
                }
                return false
            }
        })
        .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(centerCrop))
        .into(view)
}

/**
 * override fixes the requested size at wide × height px. centerCropTransform covers static
 * results, and WebpDrawableTransformation(centerCrop) covers animated frames. For example, a 300 ×
 * 200 target and a 600 × 600 source keep the middle 600 × 400 band, scaled down to 300 × 200.
 */
fun loadWebpCenterCropSize(view: ImageView, s: String?, wide: Int, height: Int) {
    val centerCrop = CenterCrop()
    Glide.with(view.context)
        .load(s)
        .override(wide, height)
        .apply(RequestOptions.centerCropTransform())
        .addListener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                if (resource is WebpDrawable) {
                    resource.loopCount = -1
                }
                return false
            }
        })
        .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(centerCrop))
        .into(view)
}

/**
 * Builds the appbonus link from Constants.WEB_BASE_URL, the stored USER_LANGUAGE (default "en")
 * and the stored user_cookie value as the token query parameter. It then opens WebActivity with an
 * empty title.
 */
fun openAppBonusWeb() {
    val userCookie = KVUtil.getString("user_cookie", "")
    val language = KVUtil.getString("USER_LANGUAGE", "en")
    ARouter.getInstance().build("/rush_web/ui/WebActivity")
        .withString("web_link", "${Constants.WEB_BASE_URL}/$language/appbonus?token=$userCookie")
        .withString("web_title", "")
        .navigation()

}

/**
 * Same pattern as openAppBonusWeb for appprice/single, except that the assembled link is
 * URL-decoded as UTF-8 before it is passed. Percent escapes therefore become literal characters
 * and a + becomes a space, and a malformed % sequence makes decode throw IllegalArgumentException.
 */
fun openSinglePriceWeb() {
    val userCookie = KVUtil.getString("user_cookie", "")
    val language = KVUtil.getString("USER_LANGUAGE", "en")
    ARouter.getInstance().build("/rush_web/ui/WebActivity")
        .withString("web_link", URLDecoder.decode("${Constants.WEB_BASE_URL}/$language/appprice/single?token=$userCookie", "UTF-8"))
        .withString("web_title", "")
        .navigation()

}

/**
 * Same pattern for app/create, without decoding.
 */
fun openCreateWeb() {
    val userCookie = KVUtil.getString("user_cookie", "")
    val language = KVUtil.getString("USER_LANGUAGE", "en")
    ARouter.getInstance().build("/rush_web/ui/WebActivity")
        .withString("web_link", "${Constants.WEB_BASE_URL}/$language/app/create?token=$userCookie")
        .withString("web_title", "")
        .navigation()

}

/**
 * Opens WebActivity with the caller's link and title exactly as given.
 */
fun openWebPage(link: String, title: String) {
    ARouter.getInstance().build("/rush_web/ui/WebActivity")
        .withString("web_link", link)
        .withString("web_title", title)
        .navigation()

}

/**
 * 关闭软键盘
 */
fun Context.hideSoftKeyBoard(view: View ,callback: () -> Unit) {
    "edit--hideSoftKeyBoard".logDebug()
    // The service is cast as nullable. When it is absent, or no view is active for input, nothing
    // is hidden and callback never runs.
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    if (inputMethodManager != null && inputMethodManager.isActive) {
        // callback runs from ShowSoftKeyBoardResultReceiver on the main looper once the input
        // method reports a result, whatever that result code is.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0, ShowSoftKeyBoardResultReceiver(callback, Handler(Looper.getMainLooper())))
    }
}
/**
 * Grows the view's hit rect, which is in the parent's coordinates, by expandPixels on every side
 * and installs it as the parent's TouchDelegate. For example, a 40 × 40 rect at (10,10) with
 * expandPixels 8 becomes (2,2)-(58,58). A parent holds one touchDelegate, so a later call on a
 * sibling replaces this one.
 */
fun View.applyTouchDelegate(expandPixels: Int) {
    val rect = Rect()
    this.getHitRect(rect)
    rect.top -= expandPixels
    rect.left -= expandPixels
    rect.right += expandPixels
    rect.bottom += expandPixels
    (this.parent as View).touchDelegate = TouchDelegate(rect, this)
}

/**
 * Every global layout of root re-runs onKeyboardLayoutChanged, so clSend follows the keyboard as
 * it opens and closes.
 */
fun View.setKeyboardListener(
    root: View,
    clSend: View,
    showCallback: ((heightDiff: Int, isShow: Boolean) -> Unit)? = null,
    invisibleCallback: ((heightDiff: Int, isShow: Boolean) -> Unit)? = null
) {
    root.viewTreeObserver.addOnGlobalLayoutListener {
        onKeyboardLayoutChanged(root, clSend, showCallback, invisibleCallback)
    }
}
/**
 * The keyboard height is the root view's height minus the bottom of the visible window frame, less
 * the navigation bar height. Example: a 2000 px root, visible bottom 1100 and a 100 px bar give
 * 2000 − 1100 − 100 = 800. That is above 2000 × 0.15 = 300, so clSend is lifted by 800 px.
 */
private fun onKeyboardLayoutChanged(
    root: View,
    clSend: View,
    showCallback: ((heightDiff: Int, isShow: Boolean) -> Unit)?,
    invisibleCallback: ((heightDiff: Int, isShow: Boolean) -> Unit)?
) {
    val r = Rect()
    root.getWindowVisibleDisplayFrame(r)
    val screenHeight = root.rootView.height
    var keyboardHeight = screenHeight - r.bottom
    keyboardHeight -= AppUtils.getNavigationBarHeightIfRoom(root.context)
    ("heightDiff2 ------$keyboardHeight").logDebug()
    val location = IntArray(2)
    clSend.getLocationOnScreen(location)
    ("heightDiff2 ------$keyboardHeight--@@输入框${location[1]}").logDebug()
    // The callbacks fire on every layout pass, not only when the state changes. An open keyboard
    // reports its height and true; a closed one resets the translation and reports 0 and false.
    if (keyboardHeight > screenHeight * 0.15) {
        // 键盘开
        clSend.translationY = -keyboardHeight.toFloat()
        showCallback?.invoke(keyboardHeight, true)
    } else {
        clSend.translationY = 0f
        invisibleCallback?.invoke(0, false)
    }
}

fun ImageView.loadBitmapCrossFade(bitmap: Bitmap?) {
    Glide.with(context).load(bitmap)
        .transition(DrawableTransitionOptions().crossFade())
        .into(this)
}

/**
 * bitmapTransform sets rounded corners as the transformation, so the bitmap is rounded without a
 * crop and cross-fades in.
 */
fun ImageView.loadBitmapRounded(bitmap: Bitmap?, dp: Int) {
    Glide.with(context).load(bitmap)
        .transition(DrawableTransitionOptions().crossFade())
        .apply(RequestOptions.bitmapTransform(RoundedCorners(Extension.dp2px(dp))))
        .into(this)
}

/**
 * A null or empty URL loads nothing; otherwise the image cross-fades in with corners of dp.
 */
fun ImageView.loadImageRounded(url: String?, dp: Int) {
    if (!TextUtils.isEmpty(url)) {
        Glide.with(context)
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(RequestOptions.bitmapTransform(RoundedCorners(Extension.dp2px(dp))))
            .into(this)
    }
}

fun ImageView.loadImageRoundedCrop(url: String?, dp: Int) {
    if (!TextUtils.isEmpty(url)) {
        Glide.with(context)
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(RequestOptions.centerCropTransform())
            .apply(RequestOptions.bitmapTransform(GlideRoundTransform(this.context)))
            .into(this)
    }
}

/**
 * A .webp URL goes to loadWebpCenterCrop. Other URLs load with no transition and no explicit
 * transformation. On failure the listener logs in debug builds and schedules a retry through
 * loadGif, which reaches the same WebP loader.
 */
fun ImageView.loadImageNoFade(url: String?) {
    if (!TextUtils.isEmpty(url)) {
        if (url!!.endsWith(".webp")){
            loadWebpCenterCrop(this, url)
            return
        }
        Glide.with(context).load(url)
            .addListener(object : RequestListener<Drawable>{
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    "图片加载失败---$url".logDebug()
                    BaseApplication.post {
                       loadGif(this@loadImageNoFade, url)
                    }
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }
            })
            .into(this)
    }
}

/**
 * integer is handed to Glide as the model, with a cross-fade, center crop and GlideRoundTransform.
 */
fun ImageView.loadResourceRounded(integer: Int?, dp: Int) {
    Glide.with(context)
        .load(integer)
        .transition(DrawableTransitionOptions().crossFade())
        .apply(RequestOptions.centerCropTransform())
        .apply(RequestOptions.bitmapTransform(GlideRoundTransform(this.context)))
        .into(this)
}

/**
 * A null or empty URL loads nothing; otherwise the image loads untransformed with a cross-fade.
 */
fun ImageView.loadImageCrossFade(url: String?) {
    if (!TextUtils.isEmpty(url)) {
        Glide.with(context).load(url)
            .transition(DrawableTransitionOptions().crossFade())
            .into(this)
    }
}

/**
 * The extension below compiles to a static loadImageSize(ImageView, String, int, int) with this
 * same signature, so JvmName gives the top-level wrapper a distinct JVM name.
 */
@JvmName("loadImageSizeOf")
fun loadImageSize(view: ImageView, url: String?, width: Int, height: Int) = view.loadImageSize(url, width, height)

/**
 * A .webp URL goes to loadWebpCenterCropSize. Other URLs are center-cropped to width × height, and
 * a failure is retried through loadGifSize, which reaches the same WebP loader with the same size.
 */
fun ImageView.loadImageSize(url: String?, width: Int, height: Int) {
    if (!TextUtils.isEmpty(url)) {
        if (url!!.endsWith(".webp")){
            loadWebpCenterCropSize(this, url, width, height)
            return
        }
        Glide.with(context).load(url)
            .apply(RequestOptions.centerCropTransform())
            .override(width, height)
            .addListener(object : RequestListener<Drawable>{
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    "图片加载失败---$url".logDebug()
                    BaseApplication.post {
                        loadGifSize(this@loadImageSize, url, width, height)
                    }
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }
            })
            .into(this)
    }
}

/**
 * A .webp URL goes to loadWebpCircle. Other URLs are circle-cropped, and a failure is retried
 * through loadGifCircle without the debug log that the sibling loaders write.
 */
fun ImageView.loadCircleImage(url: String?) {
    if (!TextUtils.isEmpty(url)) {
        if (url!!.endsWith(".webp")){
            loadWebpCircle(this, url)
            return
        }
        Glide.with(context).load(url)
            .addListener(object : RequestListener<Drawable>{
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    BaseApplication.post {
                        loadGifCircle(this@loadCircleImage, url)
                    }
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }
            })
            .apply(RequestOptions.circleCropTransform())
                .into(this)
    }
}

/**
 * Logs under the appdebug tag only while BuildConfig.DEBUG is true, and returns the receiver so
 * the call can be used as an expression.
 */
fun String.logDebug(): Any {
    if (BuildConfig.DEBUG) {
        Log.d("appdebug",this)
    }
    return this
}

/**
 * Shows the receiver through showToast and returns Unit typed as Any, whereas logDebug returns the
 * string itself.
 */
fun String.toastMessage(): Any {
    showToast(BaseApplication.context, this)
    return Unit
}

/**
 * All view work happens inside the block passed to BaseApplication.post. The basic_toast layout
 * must contain a basicToast TextView, or setting text on the missing view throws. The toast is
 * centered with a 20 px vertical offset.
 */
fun showToast(context: Context, msg: String) {
    BaseApplication.post {
        val view = LayoutInflater.from(context).inflate(R.layout.basic_toast, null)
        view.findViewById<TextView>(R.id.basicToast).text = msg
        val toast = Toast(context)
        toast.view = view
        toast.setGravity(Gravity.CENTER, 0, 20)
        toast.show()
    }
}

/**
 * Styles only the first occurrence of text: the span runs from indexOf(text) to start +
 * text.length. The text must occur in the receiver, because indexOf returns -1 otherwise and
 * setSpan throws IndexOutOfBoundsException for the negative start.
 */
fun SpannableString.setClickableSpan(
    text: String,
    url: String,
    activity: FragmentActivity,
    color: Int,
    callback: (() -> Unit)?
) {
    val start = this.indexOf(text)
    val end = start + text.length
    this.setSpan(
        object : ClickableSpan() {
            // Applies the given color and removes the underline on top of the default link
            // drawing.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = color
                ds.isUnderlineText = false
            }

            // The widget stays disabled for 500 ms so that repeated taps in that window do not
            // open the page again. callback runs right after the navigation request.
            override fun onClick(widget: View) {
                widget.isEnabled = false
                activity.openWebWithOptions(url)
                callback?.invoke()
                MainScope().launch {
                    delay(500) // 在协程中延迟
                    widget.isEnabled = true
                }
            }
        },
        start,
        end,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}

@JvmName("matcherStrToSpannableOf")
fun TextView?.matcherStrToSpannable(context: Context?, text: String, needImg: Boolean) = matcherStrToSpannable(this, context, text, needImg)

/**
 * Newlines are removed first; the regex then cuts the message into tokens, each rendered on its
 * own line. Example: "Hi *wave* ![](u)" with needImg gives the tokens "Hi ", "*wave*", " " and
 * "![](u)". These become a plain "Hi ", an italic "wave", a plain space and a one-character image
 * line. When needImg is false, an image token matches no branch and adds nothing.
 */
fun matcherStrToSpannable(view: TextView?, context: Context?, text: String, needImg: Boolean): SpannableStringBuilder {
    "matcherStrToSpannable--$text".logDebug()
    val msg: String = text.replace("\n", "")
    val matchList = ArrayList<String>()
    // Alternatives are tried in order at each position. An asterisk with no closing partner
    // matches none of them and is skipped. A plain run stops where an image token begins.
    Regex("!\\[\\]\\((.*?)\\)|(\\*\\*\\*.*?\\*\\*\\*)|(\\*.*?\\*)|(\\*\\*\\*.*?\\*\\*\\*)|(\\*.*?\\*)|((?:(?!!\\[\\]\\()[^*])+)").findAll(msg).forEach {
        matchList.add(it.value)
    }
    val finalSpannableString = SpannableStringBuilder()

    matchList.forEach {
        "@msg-$it".logDebug()
        val spannableString = if (!TextUtils.isEmpty(it)) SpannableStringBuilder().let { sb ->
            when {
                needImg && it.startsWith("![") -> {
                    // 处理图片
                    sb.append(" ").append("\n")
                    // substring(4, length - 1) strips the leading "![](" and the closing ")". For
                    // example, "![](a.png)" gives "a.png".
                    val subUrl = it.substring(4, it.length - 1)
                    val drawable = ImageSpanBuilder().setText(subUrl).let { builder ->
                        builder.setSize(Extension.dp2px(200), Extension.dp2px(200)).createSpan(view)
                    }
                    // The image span and the click span both cover the single space at index 0;
                    // the newline after it ends the line.
                    sb.setSpan(drawable, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sb.setSpan(ClickListenerSpan {
                        showImagePreview(subUrl, context, it)
                    }, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // LinkMovementMethod makes the TextView route taps to clickable spans. With a
                    // null view this step is skipped.
                    view?.movementMethod = LinkMovementMethod.getInstance()
                }
                it.startsWith("***") -> {
                    val newStr = it.substring(3, it.length - 3)
                    sb.append(newStr).append("\n")
                    // Color and style cover 0 until length - 1, which leaves the appended newline
                    // unstyled; each branch below follows the same rule.
                    sb.setSpanColor(sb, 0, sb.length - 1, "#FFC3ABEA")
                    sb.setSpanStyle(sb, 0, sb.length - 1, Typeface.BOLD_ITALIC)
                }
                it.startsWith("*") -> {
                    val newStr = it.substring(1, it.length - 1)
                    sb.append(newStr).append("\n")
                    sb.setSpanColor(sb, 0, sb.length - 1, "#FFffff")
                    sb.setSpanStyle(sb, 0, sb.length - 1, Typeface.ITALIC)
                }
                !it.startsWith("![") -> {
                    sb.append(it).append("\n")
                    sb.setSpanColor(sb, 0, sb.length - 1, "#7BFFD7")
                }
            }
            sb
        } else {
            SpannableStringBuilder()
        }
        finalSpannableString.append(spannableString)
    }
    // Only the newline after the last token is dropped, so n tokens give n lines with no blank
    // line at the end.
    if (finalSpannableString.endsWith("\n"))
        finalSpannableString.delete(finalSpannableString.length-1, finalSpannableString.length)
    "finalSpannableString--$finalSpannableString".logDebug()
    return finalSpannableString
}
/**
 * context must be a FragmentActivity; the cast throws for any other Context, including null.
 */
private fun showImagePreview(imgUrl: String, context: Context?, view: View?) {
    BaseDialogHelper.openDoubleInfoActivity(
        context as FragmentActivity,
        imgUrl,
        view,
        { }
    )
}

/**
 * 解析样式文本后在主线程逐字显示到 textView
 */
fun Context.dealStyle(str: String, needImg: Boolean, textView: TextView) {
    // Parsing and span building run on Dispatchers.IO. Only the typing loop switches to the main
    // thread, where every TextView update happens.
    MainScope().launch(Dispatchers.IO) {
        val msg: String = str.replace("\n", "")
        val matchList = ArrayList<String>()
        // Uses the same regex and token rules as matcherStrToSpannable, with these differences.
        // Images get a plain ImageSpan with no click handling, sized within maxWidth × maxHeight.
        // Italic runs take the bold-italic color, plain runs use another color, and empty tokens
        // are skipped.
        Regex("!\\[\\]\\((.*?)\\)|(\\*\\*\\*.*?\\*\\*\\*)|(\\*.*?\\*)|(\\*\\*\\*.*?\\*\\*\\*)|(\\*.*?\\*)|((?:(?!!\\[\\]\\()[^*])+)").findAll(msg).forEach {
            matchList.add(it.value)
        }
        val finalSpannableString = SpannableStringBuilder()
        // The 200 × 320 dp bounds are converted once and shared by every image token.
        val maxWidth = AppUtils.dp2px(this@dealStyle, 200f)
        val maxHeight = AppUtils.dp2px(this@dealStyle, 320f)
        matchList.forEach {
            if (!TextUtils.isEmpty(it)) {
                val sb = SpannableStringBuilder()
                when {
                    needImg && it.startsWith("![") -> {
                        // 处理图片
                        sb.append(" ").append("\n")
                        val subUrl = it.substring(4, it.length - 1)
                        val drawable = UrlDrawableFactory(this@dealStyle, textView).createDrawable(subUrl, maxWidth, maxHeight)
                        sb.setSpan(ImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    it.startsWith("***") -> {
                        val newStr = it.substring(3, it.length - 3)
                        sb.append(newStr).append("\n")
                        sb.setSpanColor(sb, 0, sb.length - 1, "#FFC3ABEA")
                        sb.setSpanStyle(sb, 0, sb.length - 1, Typeface.BOLD_ITALIC)
                    }
                    it.startsWith("*") -> {
                        val newStr = it.substring(1, it.length - 1)
                        sb.append(newStr).append("\n")
                        sb.setSpanColor(sb, 0, sb.length - 1, "#FFC3ABEA")
                        sb.setSpanStyle(sb, 0, sb.length - 1, Typeface.ITALIC)
                    }
                    !it.startsWith("![") -> {
                        sb.append(it).append("\n")
                        sb.setSpanColor(sb, 0, sb.length - 1, "#ffffff")
                    }
                }
                finalSpannableString.append(sb)
            }
        }
        if (finalSpannableString.endsWith("\n"))
            finalSpannableString.delete(finalSpannableString.length-1, finalSpannableString.length)
        "finalSpannableString--$finalSpannableString".logDebug()
        withContext(Dispatchers.Main) {
            val shownText = SpannableStringBuilder()
            // Each step copies the spans covering one character onto a one-character piece.
            // CharacterStyle.wrap gives each piece its own span instance, because one span object
            // can be attached to only one range of a Spanned. An image span covers a single
            // character and is kept as it is: a wrapped one would not draw the image.
            for (index in 0 until finalSpannableString.length) {
                val charText = SpannableStringBuilder(finalSpannableString.subSequence(index, index + 1))
                val spans = finalSpannableString.getSpans(index, index + 1, Any::class.java)
                for (span in spans) {
                    val spanFlags = finalSpannableString.getSpanFlags(span)
                    charText.setSpan(if (span is ImageSpan) span else CharacterStyle.wrap(span as CharacterStyle), 0, 1, spanFlags)
                }
                shownText.append(charText)
                // The growing builder is set again on every step, so each character appears 30 ms
                // after the previous one; a 100-character message takes about 3 s to appear.
                textView.setText(shownText, TextView.BufferType.SPANNABLE)
                delay(30)
            }
        }
    }
}

/**
 * Opens ImActivity with the character as a Parcelable and the type as an int. No conversation id
 * is sent, unlike openImChatWithId.
 */
fun Context.openImChat(characterInfo: ChatRecordRes.CharacterInfo, characterType: Int) {
    ARouter.getInstance().build("/chat/ui/ImActivity")
        .withParcelable("CHARACTER_INFO", characterInfo)
        .withInt("CHARACTER_TYPE", characterType)
        .navigation()
}

/**
 * transBg selects TranslateWebActivity instead of WebActivity and is also passed as WEB_TRAN_BG.
 * allScreen is sent only as WEB_ALL_SCREEN, and the title is always empty.
 */
fun Context.openWebWithOptions(
    url: String,
    allScreen: Boolean = false,
    transBg: Boolean = false,
) {
    val page = if (transBg) "/rush_web/ui/TranslateWebActivity" else "/rush_web/ui/WebActivity"
    ARouter.getInstance().build(page)
        .withString("web_link", url)
        .withString("web_title", "")
        .withBoolean("WEB_ALL_SCREEN", allScreen)
        .withBoolean("WEB_TRAN_BG", transBg)
        .navigation()

}

// Called as openWebWithOptionsDefault(url) / openImChatWithIdDefault(id, info): the defaults.
fun Context.openWebWithOptionsDefault(url: String) = openWebWithOptions(url)

fun Context.openImChatWithIdDefault(characterId: String?, characterInfo: ChatRecordRes.CharacterInfo) =
    openImChatWithId(characterId, characterInfo)

/**
 * from defaults to 0 and is sent as CHARACTER_FROM. characterId, which may be null, is sent
 * unchanged as CONVERSATION_ID.
 */
fun Context.openImChatWithId(characterId: String?, characterInfo: ChatRecordRes.CharacterInfo, from: Int = 0) {
    ARouter.getInstance().build("/chat/ui/ImActivity")
        .withString("CONVERSATION_ID", characterId)
        .withParcelable("CHARACTER_INFO", characterInfo)
        .withInt("CHARACTER_FROM", from)
        .navigation()
}

/**
 * The span goes on the spannableString argument, but the receiver is returned; callers here pass
 * one builder as both, as in sb.setSpanColor(sb, …). Color.parseColor throws
 * IllegalArgumentException for a color string it cannot parse.
 */
fun SpannableStringBuilder.setSpanColor(spannableString: SpannableStringBuilder, start: Int, end: Int, color: String): SpannableStringBuilder {
    spannableString.setSpan(
        ForegroundColorSpan(Color.parseColor(color)),
        start,
        end,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return this
}

/**
 * Draws the whole string at 0.85 of the surrounding text size.
 */
fun smallSpannable(str: String): SpannableStringBuilder {
    return SpannableStringBuilder(str).apply {
        setSpan(RelativeSizeSpan(0.85f), 0, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

fun boldSpannable(str: String): SpannableStringBuilder {
    return SpannableStringBuilder(str).apply {
        setSpan(StyleSpan(Typeface.BOLD), 0, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Like setSpanColor, styles the argument builder and returns the receiver. typeFace is a Typeface
 * style constant such as BOLD or BOLD_ITALIC.
 */
fun SpannableStringBuilder.setSpanStyle(
    spannableString: SpannableStringBuilder,
    start: Int,
    end: Int,
    typeFace: Int
): SpannableStringBuilder {
    spannableString.setSpan(
        StyleSpan(typeFace),
        start,
        end,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return this
}

/**
 * Builds a right-aligned bubble for a LinearLayout. It has selectable 14 sp text, 15 dp padding,
 * at most three lines ending in an ellipsis, wrap-content size and a 10 dp top margin. The gravity
 * and margin take effect only under a LinearLayout parent, because the LayoutParams are
 * LinearLayout ones.
 */
fun Context.createRightMemoryTextView(): TextView {
    val result = TextView(this)
    result.textSize = 14f
    result.setTextIsSelectable(true)
    result.setBackgroundResource(R.drawable.shape_memory_right)
    val pad = Extension.dp2px(15)
    result.setPadding(pad, pad, pad, pad)
    result.maxLines = 3
    result.ellipsize = TextUtils.TruncateAt.END
    val params = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
    )
    params.gravity = Gravity.RIGHT
    params.topMargin = Extension.dp2px(10)
    result.layoutParams = params
    return result
}

/**
 * Same as createRightMemoryTextView, but with the left background and no gravity set, so the
 * bubble takes the layout's default alignment.
 */
fun Context.createLeftMemoryTextView(): TextView {
    val result = TextView(this)
    result.textSize = 14f
    result.setTextIsSelectable(true)
    result.setBackgroundResource(R.drawable.shape_memory_left)
    val pad = Extension.dp2px(15)
    result.setPadding(pad, pad, pad, pad)
    result.maxLines = 3
    result.ellipsize = TextUtils.TruncateAt.END
    val params = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
    )
    params.topMargin = Extension.dp2px(10)
    result.layoutParams = params
    return result
}

/**
 * Puts text on the clipboard.
 */
fun copyToClipboard(context: Context, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
}

/**
 * The top-level copyToClipboard(Context, String) has the same JVM signature as this extension, so
 * JvmName gives the extension a separate name.
 */
@JvmName("copyTextToClipboard")
fun Context.copyToClipboard(text: String) = copyToClipboard(this, text)

/**
 * Hides the soft keyboard shown for view.
 */
fun hideKeyboard(context: Context, view: View) {
    val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputManager.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Takes the context from the view itself.
 */
fun hideKeyboard(view: View) = hideKeyboard(view.context, view)

/**
 * Matches the whole string against Patterns.EMAIL_ADDRESS, so leading or trailing spaces or extra
 * text make the result false.
 */
fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

/**
 * Replaces the {{user}} and {{char}} placeholders of a message; a null text gives "".
 */
fun fillPlaceholders(text: String?, userName: String, characterName: String?): String =
    (text ?: "").replace("{{user}}", userName).replace("{{char}}", characterName ?: "")

/**
 * Runs block in the view model's scope; an exception is logged, not thrown.
 */
fun BaseViewModel.launchSafely(block: suspend () -> Unit) = launch(block)

/**
 * Makes the field focusable in touch mode, focuses it and moves the cursor to the end of its text
 * before asking the input method to show the keyboard.
 */
fun EditText.focusAndShowKeyboard() {
    isFocusable = true
    isFocusableInTouchMode = true
    requestFocus()
    setSelection(text.toString().length)
    val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputManager.showSoftInput(this, 0)
}

/**
 * 将数字格式化为带 k/M/B/T 单位的缩写
 */
fun formatCount(count: Int): String {
    val units = arrayOf("k", "M", "B", "T")
    var unitIndex = -1
    var scaledValue = count.toDouble()

    // unitIndex < units.size - 1 caps the scaling at T. An Int never reaches that unit:
    // Int.MAX_VALUE scales to 2.147… and prints as "2.1B".
    while (scaledValue >= 1000 && unitIndex < units.size - 1) {
        scaledValue /= 1000
        unitIndex++
    }

    return if (unitIndex == -1) {
        count.toString() // 数字小于1000，直接返回
    } else {
        val numberFormat = NumberFormat.getInstance(Locale.ENGLISH).apply {
            maximumFractionDigits = 1
            minimumFractionDigits = 1
        }

        val formatted = numberFormat.format(scaledValue.toDouble())
        // Splitting on "." works because the English locale uses a dot as the decimal point, and
        // minimumFractionDigits 1 guarantees a second part. When that part is "0", only the
        // integer part is kept, so 2.0 becomes 2.
        val formattedNew = formatted.split(".")
        val x = formattedNew[1].toString()
        "x-$formatted--$x".logDebug()
        val finalFormatted = if (x == "0") formattedNew[0].toString() else formatted
        "$finalFormatted${units[unitIndex]}"
    }
}
