/*
 * Hands the conversation dialog's five views to the parent binding class. mapBindings walks the
 * inflated tree and fills one array slot per listed id, and the private constructor casts those
 * slots into the parent's constructor. After that the only state is a dirty flag: invalidateAll
 * sets it and asks for a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ConversationDialogBinding;
import com.ralritor.common.R;

/**
 * Binds dialog_conversation; the layout has no variables, so binding only clears the dirty flags.
 */
public class DialogConversationBinding extends ConversationDialogBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots start at 1 because mapBindings
     * keeps slot 0 for the root, so five ids need an array of 6.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.icon, 1);
        VIEWS_WITH_IDS.put(R.id.title, 2);
        VIEWS_WITH_IDS.put(R.id.scrollView, 3);
        VIEWS_WITH_IDS.put(R.id.ly, 4);
        VIEWS_WITH_IDS.put(R.id.msg, 5);
    }

    /**
     * Starts with every bit set (-1), so a binding counts as pending from construction.
     * invalidateAll then sets it to 1, and executeBindings brings it to 0.
     */
    private long dirtyFlags = -1L;

    public DialogConversationBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    private DialogConversationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the parent constructor's parameter order, not their index: 2 (title)
        // first, then 1, 4, 3 and 5. A wrong type at a position throws ClassCastException here,
        // but swapping the two TextViews (2 and 5) would wire each view to the other's field
        // without any error.
        super(bindingComponent, root, 0, (TextView) bindings[2], (ImageView) bindings[1], (LinearLayout) bindings[4],
                (NestedScrollView) bindings[3], (TextView) bindings[5]);
        // Clears the root's plain tag once mapBindings has read it; setRootTag then attaches this
        // binding to the root so it can be looked up from the view.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
