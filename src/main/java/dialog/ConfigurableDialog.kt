package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

/**
 * A dialog built without a subclass: the binding class's static inflate(LayoutInflater, ViewGroup,
 * boolean) makes the content and the Builder's show block fills it in.
 */
class ConfigurableDialog<VB : ViewBinding> : BaseDialog<VB>(), ShowableDialog {

    private var onShow: ((binding: VB, dialog: ShowableDialog) -> Unit)? = null

    /**
     * The binding class is kept in the arguments, so a dialog that the system restores after its
     * screen is recreated can still be made; it has lost its show block and is then dismissed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): VB =
        (requireArguments().getSerializable("bindingClass") as Class<VB>).getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        ).invoke(null, inflater, container, attachToRoot) as VB

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onShow?.invoke(binding, this) ?: dismiss()
    }

    class Builder<VB : ViewBinding>(private val bindingClass: Class<VB>) {
        private var onShow: ((binding: VB, dialog: ShowableDialog) -> Unit)? = null

        /**
         * Sets the block that fills in the binding once the dialog's view exists.
         */
        fun show(onShow: (binding: VB, dialog: ShowableDialog) -> Unit): Builder<VB> {
            this.onShow = onShow
            return this
        }

        /**
         * Shows the dialog in manager and returns it.
         */
        fun show2(manager: FragmentManager): ShowableDialog {
            val dialog = ConfigurableDialog<VB>()
            dialog.arguments = Bundle().apply { putSerializable("bindingClass", bindingClass) }
            dialog.onShow = onShow
            dialog.show(manager, bindingClass.simpleName)
            return dialog
        }
    }
}
