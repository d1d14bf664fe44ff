/*
 * Concrete binding for the unlock_image layout. The constructor maps the root's tagged views into
 * a ten-slot array through sViewsWithIds, hands nine of them to the parent in its parameter order,
 * and keeps slot 0 as rootLayout. Because the layout has no variables or observed fields, the
 * lifecycle methods only raise and clear dirtyFlags so the framework knows whether a rebind is
 * pending.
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

import com.ralritor.common.R;

public class UnlockImageBindingImpl extends UnlockImageBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 9 map view ids. Slot 0 is for the root, giving the array length of 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.basic_normal_dialog_title, 1);
        sViewsWithIds.put(R.id.basic_normal_dialog_msg, 2);
        sViewsWithIds.put(R.id.cancel, 3);
        sViewsWithIds.put(R.id.sure, 4);
        sViewsWithIds.put(R.id.lyRemind, 5);
        sViewsWithIds.put(R.id.ivCheck, 6);
        sViewsWithIds.put(R.id.tvNote, 7);
        sViewsWithIds.put(R.id.tv, 8);
        sViewsWithIds.put(R.id.tvMember, 9);
    }
    @NonNull
    public final RelativeLayout rootLayout;

    public UnlockImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, the view with id tvMember is stored in bindings[9].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public UnlockImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects the message first, so bindings[2] leads and bindings[1] (the title)
        // follows. ivCheck (slot 6) precedes lyRemind (slot 5).
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's mapping tag, then setRootTag ties root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // dirtyFlags drops from all bits set to 1, and a rebind is requested.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions exist to apply; only the flag is reset.
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings follows the last invalidateAll.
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
        // Defers executeBindings to the framework instead of running it now.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // With a field count of 0 no ids arrive, so the switch is empty and false means no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
