/*
 * Reports whether the update library currently holds no download builder.
 */
package app.update

import com.allenliu.versionchecklib.v2.builder.BuilderManager

interface UpdateStatus {
    fun hasNoBuilder(): Boolean = BuilderManager.downloadBuilder == null
}
