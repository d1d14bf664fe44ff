package dialog

/**
 * Handle of a shown dialog, for closing it.
 */
interface ShowableDialog {
    fun dismiss()
}
