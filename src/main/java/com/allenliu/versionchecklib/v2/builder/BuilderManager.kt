/*
 * Holds one process-wide download builder and the context it needs, shared by the version
 * checker's callers. initWith must run before anything reads context, because that property is
 * lateinit and reading it earlier throws. getBuilderRun is the single gate to the builder: when
 * one is set it runs the block and returns its result. When none is set it runs the optional
 * fallback, cancels all work through AllenVersionChecker and returns null.
 */
package com.allenliu.versionchecklib.v2.builder

import android.annotation.SuppressLint
import android.content.Context
import com.allenliu.versionchecklib.v2.AllenVersionChecker
import com.allenliu.versionchecklib.R
import java.io.File
import com.allenliu.versionchecklib.utils.ApkUtils
import com.allenliu.versionchecklib.utils.LogUtils

@SuppressLint("StaticFieldLeak")
object BuilderManager {

    var downloadBuilder: DownloadBuilder? = null
        private set


    lateinit var context: Context

    fun initWith(context: Context, downloadBuilder: DownloadBuilder): BuilderManager {
        this.context = context
        this.downloadBuilder = downloadBuilder
        return this
    }

    /**
     * The fallback's value is discarded, so the empty case always yields null; cancelAll runs even
     * when no fallback is given.
     */
    fun <T> getBuilderRun(emptyAction: (() -> T)? = null, block: (DownloadBuilder) -> T): T? {
        if (downloadBuilder != null)
            return block(downloadBuilder!!)
        else {
            emptyAction?.invoke()
            AllenVersionChecker.getInstance().cancelAll()
        }
        return null
    }



    fun clearDownloadBuilder() {
        downloadBuilder = null
    }

    fun checkAndDeleteAPK() {
        getBuilderRun {
            try {
                val diskPath = it.getDownloadAPKPath()
                // Plain string concatenation adds no path separator, so the download path is
                // expected to end with one.
                val newApkPath = diskPath + context.getString(R.string.versionchecklib_download_apkname, context.packageName)
                val diskFile = File(newApkPath)
                //本地apk校验不通过时删除
                if (!ApkUtils.isApkValid(context, newApkPath)) {
                    LogUtils.log("删除本地apk")
                    diskFile.delete()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun checkForceUpdate() {
        getBuilderRun { it.getForceUpdateListener()?.onShouldForceUpdate() }
    }
}
