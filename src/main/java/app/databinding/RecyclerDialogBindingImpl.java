/*
 * Binds a layout with a title, a close icon, a RecyclerView, count and save texts, and a reminder
 * row (a check icon and a note) to the DialogChooseSceneBinding parent. The constructor turns the
 * root's tagged views into a nine-slot array through sViewsWithIds and passes them on in the
 * parent's parameter order. The lifecycle methods only keep a dirty flag, since there are no
 * variables or observed fields to bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralritor.common.R;

/**
 * The parent is DialogChooseSceneBinding, so the slot-to-argument order in the constructor must
 * match that parent's parameters.
 */
public class RecyclerDialogBindingImpl extends DialogChooseSceneBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 through 8 each name one view. Slot 0 is the root, which gives the array length
        // of 9 below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.basic_normal_dialog_title, 1);
        sViewsWithIds.put(R.id.close, 2);
        sViewsWithIds.put(R.id.ry, 3);
        sViewsWithIds.put(R.id.scenesNum, 4);
        sViewsWithIds.put(R.id.save, 5);
        sViewsWithIds.put(R.id.lyRemind, 6);
        sViewsWithIds.put(R.id.ivCheck, 7);
        sViewsWithIds.put(R.id.tvNote, 8);
    }
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 1 before the
     * instance is returned.
     */
    public long dirtyFlags = -1L;

    public RecyclerDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, the view with id ry fills bindings[3] and becomes the RecyclerView
        // argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public RecyclerDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters, not the slot numbers. save (slot 5) is passed
        // before scenesNum (slot 4), and ivCheck (slot 7) before lyRemind (slot 6).
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[6]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag mapping read on the root, then ties root to this binding through
        // setRootTag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views; clearing the flag marks the pending rebind as done.
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings runs after the most recent invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        // Asks the framework to run executeBindings later, so hasPendingBindings returns true in
        // between.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No observable fields exist, so every change report is ignored and no rebind follows.
        switch (localFieldId) {
        }
        return false;
    }
}
