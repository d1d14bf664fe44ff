/*
 * Splits an amount in cents into yuan and fraction parts; for example "12345" gives ["123",
 * ".45"], with the dot kept on the second part.
 */
package com.ralritor.common.util

import java.math.BigDecimal
import java.math.RoundingMode

object MoneyUtil {
    // 将分转换为元，返回元和角分的数组
    fun getMoney(p: String): Array<String> {
        val money = BigDecimal(p).divide(BigDecimal("100")).setScale(2, RoundingMode.HALF_UP)
        val decimalStr = money.toPlainString()
        val index = decimalStr.indexOf('.')
        return arrayOf(decimalStr.substring(0, index), decimalStr.substring(index))
    }
}
