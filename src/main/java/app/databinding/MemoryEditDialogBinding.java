/*
 * Binds the memory edit dialog onto the four slots of MemoryNameDialogBinding. viewIdMap assigns
 * slots 1 to 4 to ivClose, title, edit and save. mapBindings fills an array of five, with slot 0
 * taken as the root ConstraintLayout. setVariable and onFieldChange both return false, so nothing
 * beyond the views is bound. dirtyFlags only records whether a rebind is pending.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralritor.common.R;

public class MemoryEditDialogBinding extends MemoryNameDialogBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(R.id.ivClose, 1);
        viewIdMap.put(R.id.title, 2);
        viewIdMap.put(R.id.edit, 3);
        viewIdMap.put(R.id.save, 4);
    }
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public MemoryEditDialogBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            @androidx.annotation.NonNull View root
    ) {
        // Size 5 is the highest slot (4) plus one for the root at slot 0.
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        5,
                        includes,
                        viewIdMap
                )
        );
    }

    public MemoryEditDialogBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Arguments follow the superclass order editText, imageIcon, textTitle, textAction, filled
        // from slot 3 (edit), slot 1 (ivClose), slot 4 (save) and slot 2 (title).
        super(
                bindingComponent,
                root,
                0,
                (EditText) bindings[3],
                (android.widget.ImageView) bindings[1],
                (android.widget.TextView) bindings[4],
                (TextView) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after the views are mapped, then stores this binding on root with
        // setRootTag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 1 and schedules a binding pass.
        invalidateAll();
    }

    /**
     * Starts at -1 once the superclass constructor returns, and the constructor's invalidateAll
     * changes it to 1.
     */
    public long dirtyFlags = -1L;

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing to evaluate, a binding pass just resets the flag to 0.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, whether the initial -1 or the 1 from invalidateAll, reports
            // pending work.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variables, so every id and value is rejected and nothing is stored.
        return false;
    }

    @Override
    public boolean onFieldChange(
            int index,
            Object variable,
            int bindingOn
    ) {
        // No observable fields are registered, so a change is never reported as needing a rebind.
        return false;
    }
}
