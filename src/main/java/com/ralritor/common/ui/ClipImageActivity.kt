package com.ralritor.common.ui

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.ralritor.common.R
import com.ralritor.common.widget.ClipViewLayout
import databinding.ActivityClipImageBinding
import java.io.File
import java.io.FileOutputStream

/**
 * Crops the picture given as the intent's data. Extra "type" 2 (avatar) crops a circle, any other
 * type a 3:4 rectangle. Done saves the crop as a JPEG in the cache and returns RESULT_OK with its
 * file Uri as the result's data; cancel or back returns RESULT_CANCELED.
 */
class ClipImageActivity : AppCompatActivity() {

    private lateinit var mBind: ActivityClipImageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_clip_image)
        val clipView: ClipViewLayout =
            if (intent.getIntExtra("type", 2) == 2) mBind.clipViewLayout2 else mBind.clipViewLayout3
        clipView.visibility = View.VISIBLE
        val source = intent.data
        if (source == null) {
            finish()
            return
        }
        clipView.setImageSrc(source)
        mBind.btnCancel.setOnClickListener { finish() }
        mBind.btOk.setOnClickListener { saveClip(clipView) }
    }

    private fun saveClip(clipView: ClipViewLayout) {
        val bitmap = clipView.clip() ?: return
        val file = File(cacheDir, "clip_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        bitmap.recycle()
        setResult(RESULT_OK, Intent().setData(Uri.fromFile(file)))
        finish()
    }

    companion object {
        /**
         * File path of uri: the path of a file (or scheme-less) uri, the DATA column of a content
         * uri; null for a null uri or when it cannot be resolved.
         */
        @JvmStatic
        fun getRealFilePathFromUri(context: Context, uri: Uri?): String? {
            if (null == uri) return null
            val scheme = uri.scheme
            var data: String? = null
            if (scheme == null || ContentResolver.SCHEME_FILE == scheme) {
                data = uri.path
            } else if (ContentResolver.SCHEME_CONTENT == scheme) {
                context.contentResolver.query(uri, arrayOf(MediaStore.Images.ImageColumns.DATA), null, null, null)
                    ?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            val index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                            if (index > -1) {
                                data = cursor.getString(index)
                            }
                        }
                    }
            }
            return data
        }
    }
}
