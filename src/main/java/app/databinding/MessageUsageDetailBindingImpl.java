/*
 * Locates the nine ids of the message usage detail dialog under the root and passes those views to
 * the parent class. It keeps the root ConstraintLayout in its own field. No data is bound, so the
 * dirty flag alone tracks state. The constructor and invalidateAll set it and request a rebind,
 * hasPendingBindings reports it, and executeBindings clears it.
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

public class MessageUsageDetailBindingImpl extends MessageUsageDetailBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    // view id -> index in the array returned by mapBindings
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.clMsg, 3);
        sViewsWithIds.put(R.id.subMsg, 4);
        sViewsWithIds.put(R.id.planName, 5);
        sViewsWithIds.put(R.id.usedNum, 6);
        sViewsWithIds.put(R.id.subTime, 7);
        sViewsWithIds.put(R.id.attention, 8);
        sViewsWithIds.put(R.id.attentionDes, 9);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so a binding is pending until the first executeBindings.
     */
    public long mDirtyFlags_ = -1L;

    public MessageUsageDetailBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        // Ten slots: the root at index 0 plus indexes 1 to 9 from sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    public MessageUsageDetailBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Indexes are listed in the parent's parameter order. For example, objects[8] (attention)
        // comes first and objects[1] (ivClose) comes fourth, so any change to sViewsWithIds must
        // be mirrored here.
        super(bindingComponent, view, 0
                , (TextView)objects[8]
                , (TextView)objects[9]
                , (ConstraintLayout)objects[3]
                , (ImageView)objects[1]
                , (TextView)objects[5]
                , (TextView)objects[4]
                , (TextView)objects[7]
                , (TextView)objects[2]
                , (TextView)objects[6]
        );
        rootLayout = (ConstraintLayout) objects[0];
        // Clears the tag that marked the root while mapBindings located the views.
        rootLayout.setTag((Object)null);

        setRootTag(view);
        // Sets the flag and schedules a rebind, so hasPendingBindings stays true until that pass
        // runs.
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
        // No observable fields exist, so no field change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is written to views, so resetting the flag to 0 completes the pass.
            mDirtyFlags_ = 0L;
        }
    }
}
