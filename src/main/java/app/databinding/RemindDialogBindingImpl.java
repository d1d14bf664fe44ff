/*
 * Binds a layout whose ids are basic_normal_dialog_title, close, ry, lyRemind, ivCheck, tvNote and
 * save. It finds those views under the root, passes them to its parent class and keeps the root
 * RelativeLayout in its own field. With no data bound, a single dirty flag carries the state. The
 * constructor and invalidateAll set it and request a rebind, hasPendingBindings reports it, and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralritor.common.R;

public class RemindDialogBindingImpl extends GenerateImageStyleBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    // view id -> index in the array returned by mapBindings
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.basic_normal_dialog_title, 1);
        sViewsWithIds.put(R.id.close, 2);
        sViewsWithIds.put(R.id.ry, 3);
        sViewsWithIds.put(R.id.lyRemind, 4);
        sViewsWithIds.put(R.id.ivCheck, 5);
        sViewsWithIds.put(R.id.tvNote, 6);
        sViewsWithIds.put(R.id.save, 7);
    }

    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Starts with all bits set, so a binding is pending until the first executeBindings.
     */
    public long mDirtyFlags_ = -1L;

    public RemindDialogBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        // Eight slots: the root at index 0 plus indexes 1 to 7.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    public RemindDialogBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Indexes go over as 1, 2, 5, 4, 3, 7, 6 to match the parent's parameter types: text,
        // image, image, linear layout, recycler view, text, text. Both TextView pairs and both
        // ImageView pairs could be swapped silently.
        super(bindingComponent, view, 0
                , (TextView)objects[1]
                , (ImageView)objects[2]
                , (ImageView)objects[5]
                , (LinearLayout)objects[4]
                , (RecyclerView)objects[3]
                , (TextView)objects[7]
                , (TextView)objects[6]
        );
        rootLayout = (RelativeLayout) objects[0];
        // Clears the tag that marked the root while mapBindings ran.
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
        // No observable fields exist, so no change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound to views, so clearing the flag completes the pass.
            mDirtyFlags_ = 0L;
        }
    }
}
