/*
 * Concrete binding for the fragment price-pay layout: it resolves seven views by id into an
 * eight-slot array, passes them to FragmentPricePayBinding, and keeps the root ConstraintLayout
 * itself. The constructor ends by calling invalidateAll, which sets the single dirty bit and
 * requests a rebind. executeBindings then only clears that bit, because nothing is bound here, and
 * hasPendingBindings reports whether the bit is still set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralritor.user.R;

public class FragmentPricePayBindingImpl extends FragmentPricePayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root, so the ids use slots 1 to 7 and mapBindings is asked for 8.
        sViewsWithIds.put(R.id.clBg, 1);
        sViewsWithIds.put(R.id.ivBg, 2);
        sViewsWithIds.put(R.id.memberName, 3);
        sViewsWithIds.put(R.id.popular, 4);
        sViewsWithIds.put(R.id.msgLimit, 5);
        sViewsWithIds.put(R.id.imgLimit, 6);
        sViewsWithIds.put(R.id.lyPrivileges, 7);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public FragmentPricePayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentPricePayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical order: clBg reads slot 1, imgLimit slot 6,
        // ivBg slot 2, and so on; each index must match the id registered for it above.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            );
        // Slot 0 is the layout's root view, cast here because it is kept as rootLayout rather than
        // passed to the parent.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set from the constructor, so a fresh binding has a pending bind until the next
                // executeBindings.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id by returning true without storing the value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock as invalidateAll means hasPendingBindings sees either
            // the set or the cleared long, never a half-written one.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
