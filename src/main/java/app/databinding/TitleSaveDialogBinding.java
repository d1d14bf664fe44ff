/*
 * Binds the title/save dialog onto the four slots of MemoryLoadDialogBinding. viewIdMap assigns
 * ivClose, title, cancel and save to slots 1 to 4. mapBindings fills a five-slot array whose slot
 * 0 is cast to the root ConstraintLayout. Nothing but views is bound, so the dirtyFlags cycle only
 * tracks pending rebinds.
 */
package app.databinding;

import android.view.View;

import com.ralritor.common.R;

public class TitleSaveDialogBinding extends MemoryLoadDialogBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(R.id.ivClose, 1);
        viewIdMap.put(R.id.title, 2);
        viewIdMap.put(R.id.cancel, 3);
        viewIdMap.put(R.id.save, 4);
    }
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TitleSaveDialogBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            @androidx.annotation.NonNull View root
    ) {
        // Array size 5 covers the root at slot 0 and the four ids at slots 1 to 4.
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

    public TitleSaveDialogBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Superclass order is textPrimary, imageIcon, textSecondary, textAction. These receive
        // slot 3 (cancel), slot 1 (ivClose), slot 4 (save) and slot 2 (title).
        super(
                bindingComponent,
                root,
                0,
                (android.widget.TextView) bindings[3],
                (android.widget.ImageView) bindings[1],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared, then setRootTag attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Ends construction with dirtyFlags at 1 and a binding pass scheduled.
        invalidateAll();
    }

    /**
     * The initial -1 is set after the superclass constructor returns and is replaced by
     * invalidateAll.
     */
    public long dirtyFlags = -1L;

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is evaluated, so a pass resets the flag to 0 and hasPendingBindings turns
            // false.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Synchronized with the writers, so the check sees the latest flag value.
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
    public boolean onFieldChange(
            int index,
            Object variable,
            int bindingOn
    ) {
        // No observable fields are registered, so field changes never ask for a rebind.
        return false;
    }
}
