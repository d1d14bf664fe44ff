/*
 * Highlights every occurrence of a search keyword inside a text. It escapes the keyword into a
 * literal regex and puts a foreground color span over each match. Escaping runs first, so keyword
 * characters such as '.' or '(' are matched literally instead of as regex syntax.
 */
package com.ralritor.common.util

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import java.util.regex.Matcher
import java.util.regex.Pattern

object KeyWordUtil {

    private fun escapeExprSpecialWord(keyword: String): String {
        var keywords = keyword
        if (!TextUtils.isEmpty(keywords)) {
            val fbsArr = arrayOf(
                "\\",
                "$",
                "(",
                ")",
                "*",
                "+",
                ".",
                "[",
                "]",
                "?",
                "^",
                "{",
                "}",
                "|"
            )
            // The backslash is escaped first so that backslashes added for later characters are
            // not doubled; for example "a.b" becomes "a\.b".
            for (key in fbsArr) {
                if (keywords.contains(key)) {
                    keywords = keywords.replace(key, "\\$key")
                }
            }
        }
        return keywords
    }

    /**
     * 高亮搜索标题
     */
    fun matcherSearchTitle(color: Int, text: String, keyword: String): SpannableString {
        val spannable: SpannableString = SpannableString(text)
        // Both the text and the keyword are escaped the same way below, so the contains check is a
        // plain substring test; an empty keyword or no occurrence returns the text with no spans.
        val newKeyForDisplay = escapeExprSpecialWord(keyword)
        //避免因搜索词汇里的特殊字符导致异常问题
        if (escapeExprSpecialWord(text).contains(newKeyForDisplay)
            && !TextUtils.isEmpty(newKeyForDisplay)
        ) {
            // Matching is case-sensitive, and any regex exception is swallowed, returning whatever
            // spans were already set.
            try {
                //定义正则表达式
                val pattern = Pattern.compile(newKeyForDisplay)
                val matcher: Matcher = pattern.matcher(spannable)
                while (matcher.find()) {
                    //设置偏移量
                    val start = matcher.start()
                    val end = matcher.end()
                    //设置高亮
                    spannable.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } catch (e: Exception) {
                //可能有非法字符导致正则表达式失败问题
            }
        }
        return spannable
    }
}
