/*
 * Concrete binding for a layout with a toolbar, a SwipeRefreshLayout, a RecyclerView, and an
 * included no_content layout at the root. It observes the nested NoContentBinding as its one
 * field. Bit 1 marks a change reported by that binding, and bit 2 is set by invalidateAll.
 * executeBindings clears the bits and then runs the nested binding, and hasPendingBindings checks
 * itself before the nested binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.NoContentBinding;

import com.ralritor.common.R;
import com.ralritor.widget.YxToolbar;

public class RecyclerRefreshBinding extends FollowersBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Five slots. The root at 0 holds the include, which lands in slot 1; the plain views take
        // slots 2 to 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"no_content"}, new int[] {1}, new int[] {R.layout.no_content});
        sViewsWithIds = new SparseIntArray();
        // View ids are qualified with com.ralritor.user.R, while the included layout id comes from the
        // imported com.ralritor.common.R.
        sViewsWithIds.put(com.ralritor.user.R.id.toolBar, 2);
        sViewsWithIds.put(com.ralritor.user.R.id.refresh, 3);
        sViewsWithIds.put(com.ralritor.user.R.id.ry, 4);
    }

    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public RecyclerRefreshBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public RecyclerRefreshBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, local id 0, for noContent. Slots go in FollowersBinding's parameter
        // order: noContent 1, refresh 3, list 4, toolbar 2.
        super(bindingComponent, root, 1
                , (NoContentBinding) bindings[1]
                , (SwipeRefreshLayout) bindings[3]
                , (RecyclerView) bindings[4]
                , (YxToolbar) bindings[2]
        );
        //  initialize components
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Must run after super has stored noContent, because it reads that field.
        setContainedBinding(this.noContent);

        setRootTag(root);
        invalidateAll();
    }

    public final boolean onChangeNoContent(NoContentBinding NoContent, int fieldId) {
        // Only BR._all marks bit 1; other ids return false and leave the flags unchanged.
        if (fieldId == app.binding.BR._all) {
            synchronized (RecyclerRefreshBinding.this) {
                this.dirtyFlags |= 1l;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Reset dirty-flags
            this.dirtyFlags = 0L;
        }
        //  executeBindingsOn
        ViewDataBinding.executeBindingsOn(noContent);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if ((dirtyFlags != 0L)) return true;
        }
        // Checked outside the lock, so a pending nested binding also makes this binding pending.
        if (noContent.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2L, wiping bit 1, because the nested binding is invalidated directly on the
            // next line.
            this.dirtyFlags = 2L;
        }
        this.noContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // Only local id 0 exists; any other id is declined.
        switch(localFieldId) {
            case 0 :
                return onChangeNoContent((NoContentBinding) variable, variableId);
        }
        return false;
    }

}
