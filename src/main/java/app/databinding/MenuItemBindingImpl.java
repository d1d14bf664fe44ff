/*
 * Finds the menusDes and choose views by id and passes them, with the root as rootLayout, to the
 * parent class. Nothing is data-bound, so a single dirty flag is the only state. The constructor
 * and invalidateAll set it, hasPendingBindings reads it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralritor.common.R;

public class MenuItemBindingImpl extends MenuItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    // view id -> index in the array returned by mapBindings
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menusDes, 1);
        sViewsWithIds.put(R.id.choose, 2);
    }

    /**
     * Starts at all bits set, so the binding reports pending work right after creation.
     */
    public long mDirtyFlags_ = -1L;

    public MenuItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        // Three slots: the root at index 0, menusDes at 1 and choose at 2.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    public MenuItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Indexes go over as 2, 0, 1 to match the parent's parameter order of image, root layout,
        // text.
        super(bindingComponent, view, 0
                , (ImageView)objects[2]
                , (ConstraintLayout)objects[0]
                , (TextView)objects[1]
        );
        // rootLayout is already set by the parent constructor, so its lookup tag can be cleared
        // here.
        rootLayout.setTag((Object)null);

        setRootTag(view);
        // Sets the flag and schedules a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags_ = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags_ != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes never cause a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The layout binds no data, so clearing the flag is the whole pass.
            mDirtyFlags_ = 0L;
        }
    }
}
