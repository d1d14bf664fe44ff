package app.update

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder
import com.allenliu.versionchecklib.v2.builder.UIData
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener

/**
 * The version request's listener: the body goes to onVersionResult, whose UIData the version
 * dialog shows; a failed request goes to onVersionError.
 */
abstract class VersionUpdateCallback : RequestVersionListener {
    abstract fun onVersionResult(downloadBuilder: DownloadBuilder, result: String): UIData

    abstract fun onVersionError(msg: String)

    override fun onRequestVersionSuccess(downloadBuilder: DownloadBuilder, result: String): UIData =
        onVersionResult(downloadBuilder, result)

    override fun onRequestVersionFailure(message: String) = onVersionError(message)
}
