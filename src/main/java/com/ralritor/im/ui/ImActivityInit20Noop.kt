/*
 * Shared callback that does nothing when it is invoked.
 */
package com.ralritor.im.ui

internal object ImActivityInit20Noop : () -> Unit {
    override fun invoke() {
    }
}
