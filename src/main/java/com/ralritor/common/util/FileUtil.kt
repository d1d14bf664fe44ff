/*
 * Resolves app-specific storage folders and saves images to the device gallery. Directory getters
 * go through getDir, which re-picks the root through getFileRoot on every call and creates the
 * subfolder on demand. saveImageToGallery downloads a bitmap with returnBitMap on the IO
 * dispatcher. It then either inserts a WEBP straight into MediaStore or writes a JPEG file,
 * registers it with MediaStore and the media scanner, and finally switches to Main for a success
 * toast. saveViewToGallery follows the same JPEG path for a bitmap the caller already has.
 */
package com.ralritor.common.util

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import com.ralritor.common.R
import com.ralritor.common.base.BaseApplication
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FileUtil {

    private const val CACHE_DIR = "cache"
    private const val ASR_DIR = "asr"

    /**
     * Falls back to internal filesDir both when external storage is not mounted and when
     * getExternalFilesDir returns null.
     */
    private fun getFileRoot(): File {
        return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {  //外部存储可用
            BaseApplication.context.getExternalFilesDir(null) ?: BaseApplication.context.filesDir
        } else {  //外部存储不可用
            BaseApplication.context.filesDir
        }
    }

    fun getAsrDir(): File {  //Asr识别目录
        return getDir(ASR_DIR)
    }

    /**
     * Unlike getAsrDir, this always points into internal filesDir and does not create the folder.
     */
    fun getAsrInternalDir(): File {
        return File(BaseApplication.context.filesDir, ASR_DIR)
    }

    fun getCacheDir(): File {
        return getDir(CACHE_DIR)
    }

    fun getCacheFile(name: String): File {  //获取指定缓存文件对象
        return File(getDir(CACHE_DIR), name)
    }

    /**
     * The mkdirs result is ignored, so an existing folder is returned as is; creation failure is
     * not reported either.
     */
    fun getDir(name: String): File {  //获取指定目录
        val path = File(getFileRoot(), name)
        path.mkdirs()
        return path
    }

    /**
     * Fixed name, so every call returns the same file and a new temp image overwrites the previous
     * one.
     */
    fun getTempImage(): File {  //临时图片文件
        return File(getDir(CACHE_DIR), "temp.jpg")
    }

    /**
     * Blocking network read, so it must run off the main thread, as saveImageToGallery does on IO.
     * Returns null for a url that URL cannot parse, on any IOException, or when the data does not
     * decode as an image.
     */
    fun returnBitMap(url: String?): Bitmap? {
        val myFileUrl: URL?
        var bitmap: Bitmap? = null
        try {
            myFileUrl = URL(url)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            return null
        }
        try {
            val conn = myFileUrl.openConnection() as HttpURLConnection
            conn.doInput = true
            conn.connect()
            val `is` = conn.inputStream
            bitmap = BitmapFactory.decodeStream(`is`)
            // The stream is closed only when decoding finishes without throwing.
            `is`.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return bitmap

    }

    /**
     * saved stays false on every failure path (download, insert or compress), so no toast is shown
     * then.
     */
    suspend fun saveImageToGallery(context: Context?, url: String) = withContext(Dispatchers.IO) {
        val bitmap = returnBitMap(url)
        var saved = false
        if (bitmap != null) {
            var appDir:File
            // On API 30 and above the app-specific external folder is used, falling back to
            // internal storage; older versions use a named folder at the external storage root.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                appDir = context?.getExternalFilesDir(null) ?: BaseApplication.context.filesDir
            }else{
                appDir = File(Environment.getExternalStorageDirectory(), "rushChat")
            }
            if (!appDir.exists()) {
                appDir.mkdir()
            }
            if (!TextUtils.isEmpty(url)) {
                // WEBP URLs are written only through MediaStore with no local file; every other
                // URL is saved as a JPEG under appDir first.
                if (url.endsWith(".webp")) {
                    // File names are the current time in milliseconds plus the extension.
                    val fileName = System.currentTimeMillis().toString() + ".webp"
                    val resolver = context?.contentResolver
                    val contentValues = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                        put(MediaStore.MediaColumns.MIME_TYPE, "image/webp")
                        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    }
                    // insert yields null if context is null or the insert fails; nothing is
                    // written then and saved stays false.
                    val imageUri =
                        resolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                    imageUri?.let {
                        try {
                            val outputStream = resolver?.openOutputStream(it)
                            // A null output stream counts as a failed compress.
                            val ok = outputStream?.let { out ->
                                bitmap.compress(Bitmap.CompressFormat.WEBP, 100, out)
                            } ?: false
                            outputStream?.flush()
                            outputStream?.close()
                            saved = ok
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    val fileName = System.currentTimeMillis().toString() + ".jpg"
                    val file = File(appDir, fileName)
                    try {
                        val fos = FileOutputStream(file)
                        // Quality 100 keeps the most detail; saved follows whatever compress
                        // reports.
                        val ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                        fos.flush()
                        fos.close()
                        saved = ok
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    try {
                        // Adds a gallery entry built from the file just written; a
                        // FileNotFoundException here is only logged and does not reset saved.
                        MediaStore.Images.Media.insertImage(
                            context?.contentResolver,
                            file.absolutePath, fileName, null
                        )
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                    val path = file.absolutePath
                    // Asks the media scanner to index the file so it shows up in gallery apps.
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    intent.setData(Uri.fromFile(File(path)))
                    context?.sendBroadcast(intent)
                }
            }
        }
        if (saved) {
            withContext(Dispatchers.Main){
                ToastUtil.showMsg(BaseApplication.context.getString(R.string.common_download_success))
            }
        }
    }

    /**
     * Same steps as the JPEG branch of saveImageToGallery, but with a caller-supplied bitmap, a
     * different fallback folder name and a different success message.
     */
    suspend fun saveViewToGallery(context: Context?, bitmap: Bitmap) = withContext(Dispatchers.IO) {
        var appDir:File
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            appDir = context?.getExternalFilesDir(null) ?: BaseApplication.context.filesDir
        }else{
            appDir = File(Environment.getExternalStorageDirectory(), "yx")
        }
        if (!appDir.exists()) {
            appDir.mkdir()
        }
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val file = File(appDir, fileName)
        var saved = false
        try {
            val fos = FileOutputStream(file)
            val ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
            saved = ok
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        try {
            // Runs even when the compress failed, since saved is not checked first.
            MediaStore.Images.Media.insertImage(
                context?.contentResolver,
                file.absolutePath, fileName, null
            )
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        val path = file.absolutePath
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.setData(Uri.fromFile(File(path)))
        context?.sendBroadcast(intent)
        // The toast needs the main thread, hence the switch back to Main.
        if (saved) {
            withContext(Dispatchers.Main){
                ToastUtil.showMsg(BaseApplication.context.getString(R.string.common_save_success))
            }
        }
    }
}
