/*
 * Concrete binding for fragment_album that finds its views by id and wires in the included
 * no_content layout. Construction maps the root into a six-slot array, hands the typed slots to
 * the parent constructor, marks everything invalid and requests a rebind. Change reports from the
 * included binding set a dirty bit. executeBindings clears the flags and forwards the pass to the
 * included binding, because this layout binds no values of its own.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bindingids.BR;
import app.databinding.NoContentBinding;

import com.ralritor.common.R;

public class FragmentAlbumBindingImpl extends FragmentAlbumBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    // Bit 0: noContent changed, bit 1: everything invalidated.
    public long dirtyFlags;

    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        // Six is the total slot count, root plus five views, and must match the count handed to
        // mapBindings in the constructor.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        sIncludes = includedLayouts;
        // Tells mapBindings that the layout in slot 0, the root, includes no_content, whose
        // binding is placed in slot 1.
        includedLayouts.setIncludes(0, new String[] { "no_content" }, new int[] { 1 }, new int[] { R.layout.no_content });
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // View ids map to slots 2 to 5. The constructor casts each slot to the type it expects, so
        // these numbers and the casts must stay in step; for example, slot 3 becomes changeView.
        viewsWithIds.put(com.ralritor.home.R.id.switchVibrate, 2);
        viewsWithIds.put(com.ralritor.home.R.id.changeView, 3);
        viewsWithIds.put(com.ralritor.home.R.id.refresh, 4);
        viewsWithIds.put(com.ralritor.home.R.id.ryCharacter, 5);
    }

    public FragmentAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public FragmentAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[3], (NoContentBinding) bindings[1], (SwipeRefreshLayout) bindings[4], (RecyclerView) bindings[5], (SwitchCompat) bindings[2]);
        // All bits set, so the binding counts as fully dirty until invalidateAll below narrows the
        // flags.
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        // Clears the tag that mapBindings used to locate the root. setRootTag then stores this
        // binding on root.
        constraintLayout.setTag(null);
        // Links noContent to this binding as its container before the first invalidation reaches
        // it.
        setContainedBinding(this.noContent);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only a report with BR._all marks bit 0. Any other field id returns false, and then no rebind
     * is scheduled.
     */
    public final boolean onChangeNoContent(NoContentBinding viewBinding, int fieldId) {
        if (fieldId != BR._all) return false;
        synchronized (this) {
            this.dirtyFlags |= (long) 1;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Flags are cleared before the child runs, so a change raised during the child's pass sets
        // a bit again and is not lost.
        ViewDataBinding.executeBindingsOn(this.noContent);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) return true;
        }
        // Pending if either this binding's flags or the included binding still has work.
        return noContent.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so bit 0 is dropped because bit 1 covers it. noContent is
            // invalidated too, so the next pass refreshes it.
            this.dirtyFlags = (long) 2;
        }
        this.noContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included noContent binding, the only observed field.
        switch(localFieldId) {
            case 0: 
                return onChangeNoContent((NoContentBinding) object, fieldId);
        }
        return false;
    }
}
