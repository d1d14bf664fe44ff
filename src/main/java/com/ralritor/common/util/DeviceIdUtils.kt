/*
 * Builds a per-device identifier and offers MD5 helpers. The uuid property reads a cached value
 * from KVUtil; only when that value is empty does it call getDeviceId, lowercase the result and
 * store it back, so later reads skip the hashing. getDeviceId joins the Android ID, Build.SERIAL
 * and a UUID derived from Build fields with "|", SHA-1 hashes the joined text and hex-encodes it.
 * If that yields nothing, it returns a random dashless UUID instead. getImei reads up to two IMEIs
 * by reflection and returns the MD5 hex of the chosen one.
 */
package com.ralritor.common.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.ralritor.common.base.BaseApplication
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.UUID

object DeviceIdUtils {

    /**
     * The initial value is read once when the object initialises; the getter fills and persists it
     * on first empty access, which reaches BaseApplication.context through getAndroidID.
     */
    var uuid: String = KVUtil.getString("uuid")
        get() {
            if (field.isEmpty()) {
                field = getDeviceId().lowercase(Locale.CHINA)
                KVUtil.put("uuid", field)
            }
            return field
        }

    //SHA1转成16进制的方法
    private fun bytesToHex(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (byte in bytes) {
            // Masking with 0xFF turns a negative byte such as -1 into 255 ("ff"), and a one-digit
            // result gets a leading zero so each byte gives two chars, e.g. 10 -> "0a".
            val temp = Integer.toHexString(byte.toInt() and 0xFF)
            if (temp.length == 1) {
                sb.append("0")
            }
            sb.append(temp)
        }
        // A 20-byte SHA-1 digest becomes 40 uppercase hex chars; the uuid getter lowercases them
        // afterwards.
        return sb.toString().uppercase(Locale.CHINA)
    }

    private fun getDeviceUUID(): String {
        try {
            // Appends the last digit of each Build field's length to a fixed prefix, e.g. a BRAND
            // of length 7 adds "7" and a MODEL of length 12 adds "2".
            val dev = ("20180409" + Build.BOARD.length % 10 + Build.BRAND.length % 10 +
                    Build.DEVICE.length % 10 + Build.HARDWARE.length % 10 + Build.ID.length % 10 +
                    Build.MODEL.length % 10 + Build.PRODUCT.length % 10 + Build.SERIAL.length % 10)
            // The hash of the digit string and the hash of the serial become the two 64-bit halves
            // of the UUID, so the same Build fields give the same value.
            return UUID(dev.hashCode().toLong(), Build.SERIAL.hashCode().toLong()).toString()
        } catch (e: Exception) {
            e.printStackTrace()

        }
        return ""
    }


    //利用SHA1获取字段的摘要
    private fun getHashByString(value: String): ByteArray {
        // On failure this returns an empty array, which bytesToHex turns into "", so getDeviceId
        // falls through to the random UUID.
        return try {
            val digest = MessageDigest.getInstance("SHA1")
            digest.reset()
            digest.update(value.toByteArray())
            digest.digest()
        } catch (e: Exception) {
            e.printStackTrace()
            "".toByteArray()
        }

    }

    @SuppressLint("HardwareIds")
    fun getAndroidID(): String {
        val androidId =
            Settings.Secure.getString(BaseApplication.context.contentResolver, Settings.Secure.ANDROID_ID)
        return androidId ?: ""
    }

    private fun getSERIAL(): String {
        try {
            return Build.SERIAL
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun getDeviceId(): String {
        val sb = StringBuilder()
        val androidId = getAndroidID()
        if (androidId.isNotEmpty()) {
            // Each present part is followed by "|", so an id "abc" and a serial "X1" give
            // "abc|X1|" before the derived UUID.
            sb.append(androidId).append("|")
        }
        val serial = getSERIAL()
        if (serial.isNotEmpty() && serial.isNotBlank()) {
            sb.append(serial).append("|")
        }
        val devUUID = getDeviceUUID()
        if (devUUID.isNotEmpty() && devUUID.isNotBlank()) {
            sb.append(devUUID)
        }
        if (sb.isNotEmpty()) {
            try {
                val hdevid = bytesToHex(getHashByString(sb.toString()))
                if (hdevid.isNotEmpty()) {
                    return hdevid
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        // Reached when nothing was collected or hashing gave empty text; the value differs on
        // every call and stays stable only through the uuid cache.
        return UUID.randomUUID().toString().replace("-", "")
    }

    //获取imei的md5值
    @SuppressLint("MissingPermission")
    fun getImei(context: Context): String {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        var simei = ""
        try {
            // Looks up getImei(Integer) by reflection and queries slots 0 and 1.
            val method = telephonyManager.javaClass.getMethod(
                "getImei",
                java.lang.Integer::class.java
            )
            val m1 = method.invoke(telephonyManager, 0) as String
            val m2 = method.invoke(telephonyManager, 1) as String
            // If only slot 0 has an IMEI it is used; if both do, the lexicographically smaller one
            // wins, so the choice does not depend on slot order.
            if (TextUtils.isEmpty(m2)) {
                simei = m1
            }
            if (!TextUtils.isEmpty(m1) && !TextUtils.isEmpty(m2)) {
                simei = if (m1.compareTo(m2) > 0) m2 else m1
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return md5Value(simei)
    }

    //md5加密
    fun md5(input: String): String {
        if (TextUtils.isEmpty(input)) {
            return ""
        }
        val md5: MessageDigest
        return try {
            md5 = MessageDigest.getInstance("MD5")
            val bytes = md5.digest(input.toByteArray())
            // Folds each byte into two lowercase hex digits, giving 32 chars for the 16-byte
            // digest.
            bytes.fold("", { str, it -> str + "%02x".format(it.toInt() and 0xff) })
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            ""
        }

    }


    fun md5Value(input: String): String {
        if (TextUtils.isEmpty(input)) {
            return ""
        }
        val md5: MessageDigest
        try {
            md5 = MessageDigest.getInstance("md5")
            val bytes = md5.digest(input.toByteArray())
            //转换为16进制字符串
            val md5Str = StringBuilder()
            var i = 0
            // Produces the same lowercase 32-char hex as md5, padding one-digit bytes with a
            // leading zero.
            while (i < bytes.size) {
                val str = Integer.toHexString(bytes[i].toInt() and 0xFF)
                if (str.length == 1) {
                    md5Str.append("0$str")
                } else {
                    md5Str.append(str)
                }
                i++
            }
            return md5Str.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            return ""
        }

    }


}
