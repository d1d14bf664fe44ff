/*
 * A shared no-op callback: invoking it does nothing and returns Unit.
 */
package com.ralritor.common.extension

val MatcherGretToSpannable3Callback: () -> Unit = { -> }
