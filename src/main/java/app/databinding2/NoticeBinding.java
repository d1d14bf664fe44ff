/*
 * Concrete BlocksBinding2 that fills the parent's fields from a tree holding an included
 * no_content layout, a SwipeRefreshLayout and a RecyclerView, and keeps its own root
 * ConstraintLayout. The included binding is observed as local field 0, so its changes set a dirty
 * bit here. Executing, invalidating and checking pending work are all forwarded to it. The static
 * block at the end builds the include and id tables that fix the slot numbering the array
 * constructor reads.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.NoContentBinding;

import com.ralritor.common.R;

public class NoticeBinding extends BlocksBinding2 {
    
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 2, and
     * executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1L;

    public NoticeBinding(androidx.databinding.DataBindingComponent dataBindingComponent, @NonNull View root) {
        // Four slots: the root at 0, the include at 1, and the two id-mapped views at 2 and 3.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

        // Runs the included binding's pending work in the same pass, after this binding is marked
        // clean.
        ViewDataBinding.executeBindingsOn(this.noContent);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the include counts as pending here even when this binding's own flags
        // are 0.
        if (noContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        noContent.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return this.onChangeNoContent((NoContentBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeNoContent(NoContentBinding ViewNoContent, int fieldId) {
        // Only a whole-object change is recorded: after invalidateAll the flags are 2, and this
        // turns them into 3. Any other field id returns false.
        if (fieldId == app.binding.BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        }
        return false;
    }

    public NoticeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // A localFieldCount of 1 reserves local field 0 for the included binding, the id that
        // onFieldChange dispatches on.
        super(bindingComponent, root, 1
                , (NoContentBinding) bindings[1]
                , (SwipeRefreshLayout) bindings[2]
                , (RecyclerView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes this binding the container of the include, so rebind requests from the include are
        // routed through this one.
        this.setContainedBinding(this.noContent);
        this.setRootTag(root);
        // invalidate flag
        this.invalidateAll();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits under the root (slot 0) and is stored at slot 1. Its layout comes from
        // com.ralritor.common.R, the R class imported in this file.
        sIncludes.setIncludes(0, new String[] {"no_content"}, new int[] {1}, new int[] {R.layout.no_content});
        sViewsWithIds = new SparseIntArray();
        // The ids are qualified with com.ralritor.user.R because the imported R here is the common
        // module's R.
        sViewsWithIds.put(com.ralritor.user.R.id.refresh, 2);
        sViewsWithIds.put(com.ralritor.user.R.id.ryNotice, 3);
    }
    /* flag mapping
        flag 0 (0x1L): noContent
        flag 1 (0x2L): invalidate all
    */
}
