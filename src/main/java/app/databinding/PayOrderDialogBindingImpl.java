/*
 * Finds the clBottom, ivClose and lyPay views by id, passes them to the parent class and keeps the
 * root ConstraintLayout in its own field. The layout binds no data, so one dirty flag is the whole
 * state. The constructor and invalidateAll set it, hasPendingBindings reads it and executeBindings
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralritor.common.R;

public class PayOrderDialogBindingImpl extends PayOrderDialogBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    // view id -> index in the array returned by mapBindings
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clBottom, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.lyPay, 3);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Starts at all bits set, so the binding counts as pending from construction.
     */
    public long mDirtyFlags_ = -1L;

    public PayOrderDialogBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        // Four slots: the root at index 0 plus indexes 1 to 3.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    public PayOrderDialogBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Here the index order 1, 2, 3 happens to match the parent's parameter order.
        super(bindingComponent, view, 0
                , (ConstraintLayout)objects[1]
                , (ImageView)objects[2]
                , (LinearLayout)objects[3]
        );
        rootLayout = (ConstraintLayout) objects[0];
        // Clears the tag that marked the root during view lookup.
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
            // No views receive data, so clearing the flag is all this pass does.
            mDirtyFlags_ = 0L;
        }
    }
}
