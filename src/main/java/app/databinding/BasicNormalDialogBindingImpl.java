/*
 * Binds the basic normal dialog layout. It finds the title, message, cancel and confirm views by
 * id, passes them to its parent class and keeps the root RelativeLayout for itself. No data is
 * bound, so a single dirty flag is the only state. The constructor and invalidateAll set the flag
 * and request a rebind, hasPendingBindings reports it, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralritor.common.R;

public class BasicNormalDialogBindingImpl extends BasicNormalDialogBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    // view id -> index in the array returned by mapBindings
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.basic_normal_dialog_title, 1);
        sViewsWithIds.put(R.id.basic_normal_dialog_msg, 2);
        sViewsWithIds.put(R.id.basic_normal_dialog_cancel, 3);
        sViewsWithIds.put(R.id.basic_normal_dialog_confirm, 4);
    }

    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Starts with every bit set, so a binding counts as pending even before invalidateAll runs.
     */
    public long mDirtyFlags_ = -1L;

    public BasicNormalDialogBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        // The array size of 5 covers the root at index 0 plus the four ids in sViewsWithIds at
        // indexes 1 to 4.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    public BasicNormalDialogBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The text views go over in index order 3, 4, 2, 1, that is cancel, confirm, message,
        // title. This order must match the parent constructor's parameters.
        super(bindingComponent, view, 0
                , (TextView)objects[3]
                , (TextView)objects[4]
                , (TextView)objects[2]
                , (TextView)objects[1]
        );
        rootLayout = (RelativeLayout) objects[0];
        // Clears the tag that marked the root while mapBindings located the views.
        rootLayout.setTag((Object)null);

        setRootTag(view);
        // Marks everything dirty and schedules a rebind. hasPendingBindings stays true until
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
        // No observable fields are tracked, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is written to views, so resetting the flag to 0 is the whole binding pass.
            mDirtyFlags_ = 0L;
        }
    }
}
