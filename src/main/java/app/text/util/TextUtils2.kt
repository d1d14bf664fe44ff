/*
 * Decides whether a buffer's leading bytes look like text by decoding a copied prefix as UTF-8 and
 * rejecting any non-whitespace control character.
 */
package app.text.util

import java.io.EOFException
import okio.Buffer

object TextUtils2 {

    /**
     * 测试字节流是否是非二进制，本方法从缓冲区开头最多取 64 字节，
     * 检查其中最多 16 个码点。
     */
    @JvmStatic
    fun Buffer.isPrintable(): Boolean {
        return try {
            val prefix = Buffer()
            val byteCount = this.size.coerceAtMost(64)
            // copyTo copies without consuming, so the caller's buffer keeps all its bytes and read
            // position.
            this.copyTo(prefix, 0, byteCount)
            for (i in 0 until 16) {
                if (prefix.exhausted()) {
                    break // Reached end of source after reading < 64 bytes.
                }
                val codePoint = prefix.readUtf8CodePoint()
                // Tab, newline and carriage return are control characters but also whitespace, so
                // they pass.
                if (java.lang.Character.isISOControl(codePoint) && !java.lang.Character.isWhitespace(
                        codePoint
                    )
                ) {
                    return false
                }
            }
            true
        } catch (e: EOFException) {
            false // Truncated UTF-8 sequence.
        }
    }
}
