/*
 * Concrete binding for the account layout: it locates the layout's views by id, hands them to
 * ActivityAccountBinding, and tracks pending work in the dirtyFlags word. The two-argument
 * constructor maps the view tree into an array and delegates to the three-argument one. That
 * constructor casts the slots, tags the root and calls invalidateAll, which sets a flag and
 * requests a rebind. executeBindings only clears that flag, since nothing is bound to variables or
 * observable fields.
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

public class ActivityAccountBindingImpl extends ActivityAccountBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers index the array filled by mapBindings; slot 0 is reserved for the root
        // view, so the ids start at 1 and the array length asked for is 7.
        sViewsWithIds.put(R.id.toolBar, 1);
        sViewsWithIds.put(R.id.ivHead, 2);
        sViewsWithIds.put(R.id.userName, 3);
        sViewsWithIds.put(R.id.emailIcon, 4);
        sViewsWithIds.put(R.id.emailDes, 5);
        sViewsWithIds.put(R.id.email, 6);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public ActivityAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot registered above, e.g. email is slot 6 and toolBar slot 1; a
        // slot number and its cast must change together or the wrong view or a ClassCastException
        // results.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (com.ralritor.widget.YxToolbar) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root with this binding after the root layout's own tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because executeBindings has a single state to clear;
                // hasPendingBindings stays true until then.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there are no field changes
        // to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
