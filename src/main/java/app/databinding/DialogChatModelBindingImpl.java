/*
 * Supplies the concrete binding for dialog_chat_model. A static table maps nine view ids to slots
 * 1–9, and mapBindings fills a 10-slot array from the view tree. The array constructor casts those
 * slots into the inherited fields and keeps slot 0 as rootView. No variables are bound: dirtyFlags
 * is the only state, set to 1 by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralritor.common.R;

public class DialogChatModelBindingImpl extends DialogChatModelBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    // Maps view ids to their index in the bindings array.
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * -1 marks every bit dirty until the first executeBindings.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final RelativeLayout rootView;

    static {
        VIEWS_WITH_IDS.put(R.id.basic_normal_dialog_title, 1);
        VIEWS_WITH_IDS.put(R.id.close, 2);
        VIEWS_WITH_IDS.put(R.id.des, 3);
        VIEWS_WITH_IDS.put(R.id.ry, 4);
        VIEWS_WITH_IDS.put(R.id.lyRemind, 5);
        VIEWS_WITH_IDS.put(R.id.ivCheck, 6);
        VIEWS_WITH_IDS.put(R.id.tvNote, 7);
        VIEWS_WITH_IDS.put(R.id.cancel, 8);
        VIEWS_WITH_IDS.put(R.id.save, 9);
    }

    public DialogChatModelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // 10 slots: the root at index 0 plus the nine mapped ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing needs writing to the views, so a binding pass only clears the pending state.
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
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
        // No observable fields were registered (local field count 0), so nothing triggers a
        // rebind.
        return false;
    }

    public DialogChatModelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Order follows the superclass parameters, not the slot numbers. For example, cancel maps
        // to 8, so bindings[8] is the second argument. The view with id ry, at slot 4, becomes
        // recyclerView.
        super(bindingComponent, view, 0, (TextView) bindings[1], (TextView) bindings[8], (ImageView) bindings[2],
                (TextView) bindings[3], (ImageView) bindings[6], (LinearLayout) bindings[5],
                (RecyclerView) bindings[4], (TextView) bindings[9], (TextView) bindings[7]);
        rootView = (RelativeLayout) bindings[0];
        // Clears the root's layout marker tag, then setRootTag attaches this binding to the root
        // view.
        rootView.setTag(null);
        setRootTag(view);
        // Leaves the binding dirty with a rebind requested.
        invalidateAll();
    }
}
