/*
 * Encrypts and decrypts text with AES/CBC using one key and IV, both fixed when the object
 * initialises. Each direction applies Base64 twice, once around the plaintext and once around the
 * ciphertext. If java.util.Base64 is missing at runtime, each public method redoes the work
 * through a private twin that uses android.util.Base64.
 */
package com.ralritor.common.util

import android.annotation.SuppressLint
import android.util.Base64
import android.util.Log
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AESUtil {
    var key = "YOUR_AES_KEY_16B"

    var AES = "AES"

    /**
     * Built once at initialisation from key's bytes, so reassigning key later does not change the
     * key in use. AES accepts only 16, 24 or 32 key bytes.
     */
    var secretKeySpec = SecretKeySpec(key.toByteArray(), AES)

    @SuppressLint("NewApi")
    fun aesDecrypt(data: String?): String {
        // A null input gives an empty string. Bad Base64, a wrong key or bad padding still throws,
        // since only NoClassDefFoundError is caught.
        data ?: return ""
        return try {
            val datas = java.util.Base64.getDecoder().decode(data)
            val cipher = Cipher.getInstance(instance)
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, zeroIv)
            // The decrypted bytes are themselves Base64 text, from the inner encoding in
            // aesEncrypt, so they are decoded again before UTF-8.
            String(java.util.Base64.getDecoder().decode(cipher.doFinal(datas)), Charsets.UTF_8)
        } catch (noClassDefFoundError: NoClassDefFoundError) {
            return aesDecryptAndroid(data)
        }
    }

    private fun aesDecryptAndroid(data: String?): String {
        data ?: return ""
        val datas = Base64.decode(data, Base64.DEFAULT)
        val cipher = Cipher.getInstance(instance)
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, zeroIv)
        return String(Base64.decode(cipher.doFinal(datas), Base64.DEFAULT), StandardCharsets.UTF_8)
    }

    @SuppressLint("NewApi")
    fun aesEncrypt(content: String): String {
        return try {
            Log.v("OkHttp", "请求加密前的数据--${content.length}")
            val data = content.toByteArray(charset("utf-8"))
            val datas: ByteArray = java.util.Base64.getEncoder().encode(data)
            val cipher = Cipher.getInstance(instance)
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, zeroIv)
            // For example, 10 UTF-8 bytes become 16 Base64 characters. PKCS5 padding then adds a
            // full block, giving 32 bytes, and the final Base64 is 44 characters.
            val result: ByteArray = cipher.doFinal(datas)
            String(java.util.Base64.getEncoder().encode(result), Charsets.UTF_8)
        } catch (noClassDefFoundError: NoClassDefFoundError) {
            return aesEncryptAndroid(content)
        }
    }

    private fun aesEncryptAndroid(content: String): String {
        Log.v("OkHttp", "请求加密前的数据--${content.length}")
        val data = content.toByteArray(charset("utf-8"))
        // DEFAULT inserts line breaks into long output, so this path's text can differ in layout
        // from the java.util path.
        val datas: ByteArray = Base64.encode(data, Base64.DEFAULT)
        val cipher = Cipher.getInstance(instance)
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, zeroIv)
        val result: ByteArray = cipher.doFinal(datas)
        return String(Base64.encode(result, Base64.DEFAULT), StandardCharsets.UTF_8)
    }

    var instance = "AES/CBC/PKCS5Padding"
    val iv = byteArrayOf(121, 117, 109, 101, 50, 48, 50, 52, 99, 99, 99, 121, 100, 110, 122, 99)
    var zeroIv = IvParameterSpec(iv)

    @JvmStatic
    fun main(args: Array<String>) {
        /*加密*/
        val enString = aesEncrypt(
            """{
    "receiveUserId": "8888888",
    "type": "user",
    "content": "你是谁"
}"""
        )
        println(enString)

        /*解密*/
        val dnString = aesDecrypt(enString)
        println(dnString)
    }
}
