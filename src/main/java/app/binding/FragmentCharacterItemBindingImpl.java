/*
 * Concrete binding for fragment_character_item. The constructor resolves the root and four
 * id-tagged views into six slots, with the included no_content binding in slot 1. It then
 * registers that child, invalidates all and asks for a rebind. onFieldChange turns a whole-binding
 * change in noContent into dirty bit 0. A later executeBindings clears the flags and runs the
 * child's pending bindings, because no values of this layout's own are set.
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

public class FragmentCharacterItemBindingImpl extends FragmentCharacterItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    // Bit 0: noContent changed, bit 1: everything invalidated.
    public long dirtyFlags;

    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        // Six slots in total, root plus five views, and the same count goes to mapBindings.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        sIncludes = includedLayouts;
        // The root in slot 0 includes no_content, whose binding is stored in slot 1.
        includedLayouts.setIncludes(0, new String[] { "no_content" }, new int[] { 1 }, new int[] { R.layout.no_content });
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // Ids fill slots 2 to 5. The constructor casts by these numbers; for example, slot 5
        // becomes ryCharacter as a RecyclerView.
        viewsWithIds.put(com.ralritor.home.R.id.switchVibrate, 2);
        viewsWithIds.put(com.ralritor.home.R.id.changeView, 3);
        viewsWithIds.put(com.ralritor.home.R.id.refresh, 4);
        viewsWithIds.put(com.ralritor.home.R.id.ryCharacter, 5);
    }

    public FragmentCharacterItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public FragmentCharacterItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[3], (NoContentBinding) bindings[1], (SwipeRefreshLayout) bindings[4], (RecyclerView) bindings[5], (SwitchCompat) bindings[2]);
        // All bits set until invalidateAll below replaces them.
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        // Drops the lookup tag left on the root by mapBindings. setRootTag then records this
        // binding on root.
        constraintLayout.setTag(null);
        // Makes this binding the container of noContent before invalidateAll reaches it.
        setContainedBinding(this.noContent);
        setRootTag(root);
        invalidateAll();
    }

    public final boolean onChangeNoContent(NoContentBinding viewBinding, int fieldId) {
        // Ignores any field id but BR._all, returning false so no rebind is requested.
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
        // Flags are cleared first, so a change raised while the child binds sets a bit again and
        // triggers a later pass.
        ViewDataBinding.executeBindingsOn(this.noContent);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) return true;
        }
        // True while this binding or its included binding has unexecuted changes.
        return noContent.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and value without storing them. executeBindings reads no
        // variable.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with bit 1 alone, and invalidates noContent so its next pass
            // refreshes it too.
            this.dirtyFlags = (long) 2;
        }
        this.noContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            // Local field 0 is noContent, the one observed field.
            case 0: 
                return onChangeNoContent((NoContentBinding) object, fieldId);
        }
        return false;
    }
}
