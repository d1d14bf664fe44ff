/*
 * Turns an inflated share-memory view into its binding. Tagged views are gathered into a
 * thirteen-slot array through sViewsWithIds and passed to the parent constructor in its parameter
 * order. Slot 0 is kept here as rootLayout. After that, only a dirty flag is tracked:
 * invalidateAll raises it and requests a rebind, and executeBindings lowers it, since the layout
 * has no variables or observed fields to apply.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralritor.common.R;

public class ShareMemoryDialogBindingImpl extends ShareMemoryDialogBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The highest slot is 12. With slot 0 reserved for the root, the array holds 13 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.lyMemory, 3);
        sViewsWithIds.put(R.id.clBottom, 4);
        sViewsWithIds.put(R.id.icon, 5);
        sViewsWithIds.put(R.id.t1, 6);
        sViewsWithIds.put(R.id.t2, 7);
        sViewsWithIds.put(R.id.ocrd, 8);
        sViewsWithIds.put(R.id.t3, 9);
        sViewsWithIds.put(R.id.t4, 10);
        sViewsWithIds.put(R.id.shareLink, 11);
        sViewsWithIds.put(R.id.save, 12);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public ShareMemoryDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array from this table. For example, the view with id shareLink
        // goes to bindings[11].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ShareMemoryDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ordered for the parent constructor: bindings[4] (clBottom) comes first and bindings[2]
        // (title) last. lyMemory, in slot 3, becomes memoryLayout.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[3]
            , (ImageView) bindings[8]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the mapping tag on the root, then setRootTag links root back to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so clearing the flag is the whole rebind.
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings has run.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flag is set under the lock before requestRebind, so a concurrent
            // hasPendingBindings already sees the pending work.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No observable fields are registered, so every change is ignored and false prevents a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
