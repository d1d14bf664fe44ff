/*
 * Maps the thirteen ids of the scene choice item layout to array slots, finds those views under
 * the root and passes them, together with the root, to the parent class. The binding state is one
 * dirty flag. The constructor and invalidateAll set it and request a rebind, hasPendingBindings
 * checks it, and executeBindings clears it without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralritor.common.R;

public class ChooseSceneItemBindingImpl extends ChooseSceneItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    // view id -> index in the array returned by mapBindings
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.clBg, 2);
        sViewsWithIds.put(R.id.ivCover, 3);
        sViewsWithIds.put(R.id.statusTv, 4);
        sViewsWithIds.put(R.id.sceneAdd, 5);
        sViewsWithIds.put(R.id.sceneMore, 6);
        sViewsWithIds.put(R.id.memberOnlyIv, 7);
        sViewsWithIds.put(R.id.memberOnlyTv, 8);
        sViewsWithIds.put(R.id.clBottom, 9);
        // R.id.name fills slot 10, which the constructor passes on as nameText.
        sViewsWithIds.put(R.id.name, 10);
        sViewsWithIds.put(R.id.ivCheck, 11);
        sViewsWithIds.put(R.id.clLimit, 12);
        sViewsWithIds.put(R.id.upgrade, 13);
    }

    /**
     * Starts with all bits set, so a binding is pending from construction onward.
     */
    public long mDirtyFlags_ = -1L;

    public ChooseSceneItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        // Fourteen slots: the root at index 0 plus indexes 1 to 13.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    public ChooseSceneItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Slots are handed over in the parent's parameter order, not in index order. For example,
        // objects[0] goes fourth as rootLayout and objects[12] goes fifth as clLimit. Any change
        // to sViewsWithIds requires these indexes to change with it.
        super(bindingComponent, view, 0
                , (CardView)objects[1]
                , (ConstraintLayout)objects[2]
                , (ConstraintLayout)objects[9]
                , (ConstraintLayout)objects[0]
                , (ConstraintLayout)objects[12]
                , (ImageView)objects[11]
                , (ImageView)objects[3]
                , (ImageView)objects[7]
                , (TextView)objects[8]
                , (TextView)objects[10]
                , (ImageView)objects[5]
                , (ImageView)objects[6]
                , (TextView)objects[4]
                , (TextView)objects[13]
        );
        // rootLayout comes from the parent constructor, so its lookup tag can be cleared here.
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
        // No observable fields are registered, so no change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no data bound, clearing the flag completes the pass.
            mDirtyFlags_ = 0L;
        }
    }
}
