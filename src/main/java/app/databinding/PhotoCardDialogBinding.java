/*
 * Binds the photo card dialog onto DoubleInfoBinding. viewIdMap puts close in slot 1 and tvCard in
 * slot 2, and mapBindings fills a three-slot array with the root in slot 0. The array constructor
 * passes the root as a ConstraintLayout, the close view as an ImageView and slot 2 as a PhotoView.
 * No variables or observable fields are bound, so dirtyFlags only records whether a rebind is
 * pending.
 */
package app.databinding;

import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;
import com.ralritor.common.R;

public class PhotoCardDialogBinding extends DoubleInfoBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(R.id.close, 1);
        viewIdMap.put(R.id.tvCard, 2);
    }

    public PhotoCardDialogBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            @androidx.annotation.NonNull View root
    ) {
        // Size 3 covers the root at slot 0 plus the two mapped ids at slots 1 and 2.
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        3,
                        includes,
                        viewIdMap
                )
        );
    }

    public PhotoCardDialogBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // localFieldCount is 0. Slot 2 must actually be a PhotoView in the layout, or the cast
        // fails when the binding is built.
        super(
                bindingComponent,
                root,
                0,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (android.widget.ImageView) bindings[1],
                (PhotoView) bindings[2]
        );
        // rootLayout is not declared in this class and comes from DoubleInfoBinding. Its tag is
        // cleared before setRootTag attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and schedules a binding pass.
        invalidateAll();
    }

    /**
     * Holds -1 from its initializer until the constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means pending, so both -1 and 1 report work until executeBindings sets it to
            // 0.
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
        // With no observable fields registered, no change triggers a rebind.
        return false;
    }
}
