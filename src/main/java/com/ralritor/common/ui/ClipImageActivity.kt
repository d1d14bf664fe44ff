package com.ralritor.common.ui

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import com.ralritor.common.R
import com.ralritor.common.base.BaseActivity
import com.ralritor.common.widget.ClipViewLayout
import databinding.ActivityClipImageBinding
import java.io.File
import java.io.FileOutputStream

/**
 * Crops the image the intent's data names. Extra "type" 2 crops in a round frame (avatars), any
 * other type in a square one. OK returns RESULT_OK with the cropped JPEG's file Uri as the data.
 */
class ClipImageActivity : BaseActivity<ActivityClipImageBinding>() {
    private lateinit var clipView: ClipViewLayout

    override fun getLayoutID(): Int = R.layout.activity_clip_image

    override fun init() {
        val id = if (intent.getIntExtra("type", 3) == 2) R.id.clipViewLayout2 else R.id.clipViewLayout3
        clipView = findViewById(id)
        clipView.visibility = View.VISIBLE
        intent.data?.let { clipView.setImageSrc(it) }
        findViewById<View>(R.id.btn_cancel).setOnClickListener { finish() }
        findViewById<View>(R.id.bt_ok).setOnClickListener { saveAndReturn() }
    }

    private fun saveAndReturn() {
        val file = File(cacheDir, "crop_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { clipView.clip().compress(Bitmap.CompressFormat.JPEG, 90, it) }
        setResult(RESULT_OK, Intent().setData(Uri.fromFile(file)))
        finish()
    }

    override fun observe() {
    }

    companion object {
        /** The file path a file or content Uri stands for; null when it cannot be told. */
        @JvmStatic
        fun getRealFilePathFromUri(context: Context, uri: Uri?): String? {
            if (uri == null) return null
            return when (uri.scheme) {
                null, ContentResolver.SCHEME_FILE -> uri.path
                ContentResolver.SCHEME_CONTENT -> context.contentResolver.query(
                    uri, arrayOf(MediaStore.Images.ImageColumns.DATA), null, null, null
                )?.use { cursor ->
                    val index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    if (cursor.moveToFirst() && index > -1) cursor.getString(index) else null
                }
                else -> null
            }
        }
    }
}
