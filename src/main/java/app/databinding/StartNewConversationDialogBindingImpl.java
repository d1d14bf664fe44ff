/*
 * Supplies the concrete binding for start_new_conversation_dialog. Four ids map to slots 1–4,
 * mapBindings fills a 5-slot array from the inflated tree, and the array constructor casts the
 * slots into the inherited fields, keeping slot 0 as rootView. Nothing is bound to data.
 * dirtyFlags is the only state: invalidateAll sets it to 1, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralritor.common.R;

public class StartNewConversationDialogBindingImpl extends StartNewConversationDialogBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    // Maps view ids to their index in the bindings array.
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * -1 marks every bit dirty until the first binding pass.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootView;

    static {
        VIEWS_WITH_IDS.put(R.id.close, 1);
        VIEWS_WITH_IDS.put(R.id.startNew, 2);
        VIEWS_WITH_IDS.put(R.id.line, 3);
        VIEWS_WITH_IDS.put(R.id.cancel, 4);
    }

    public StartNewConversationDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View view) {
        // Five slots: the root at 0 plus the four mapped ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions need evaluating, so the pass only clears the pending flag.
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
        // A local field count of 0 means no observable field exists to trigger a rebind.
        return false;
    }

    public StartNewConversationDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        // Arguments follow the superclass order. For example, cancel maps to 4 and is first, and
        // line at slot 3 is passed as a plain View.
        super(bindingComponent, view, 0, (TextView) bindings[4], (ImageView) bindings[1], (View) bindings[3],
                (TextView) bindings[2]);
        rootView = (ConstraintLayout) bindings[0];
        // Clears the root's marker tag, then attaches this binding to the view passed in.
        rootView.setTag(null);
        setRootTag(view);
        // Leaves the binding dirty with a rebind scheduled.
        invalidateAll();
    }
}
