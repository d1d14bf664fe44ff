/*
 * Supplies the concrete binding for dialog_require_login. A static table maps six view ids to
 * slots 1–6, mapBindings fills a 7-slot array from the view tree, and the array constructor casts
 * the slots into the inherited fields, keeping slot 0 as rootView. No variables are bound.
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

public class DialogRequireLoginBindingImpl extends DialogRequireLoginBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    // Maps view ids to their index in the bindings array.
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * Starts with every bit set, so the binding reports pending work until executeBindings runs.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootView;

    static {
        VIEWS_WITH_IDS.put(R.id.ivClose, 1);
        VIEWS_WITH_IDS.put(R.id.title, 2);
        VIEWS_WITH_IDS.put(R.id.subTitle, 3);
        VIEWS_WITH_IDS.put(R.id.ivLogin, 4);
        VIEWS_WITH_IDS.put(R.id.des, 5);
        VIEWS_WITH_IDS.put(R.id.login, 6);
    }

    public DialogRequireLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Seven slots: index 0 for the root plus the six mapped ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, a binding pass just clears the pending flag.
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
        // The local field count passed up is 0, so no observable field exists to report a change.
        return false;
    }

    public DialogRequireLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the superclass order. For example, des maps to 5 and is first, while
        // ivClose maps to 1 and is second.
        super(bindingComponent, view, 0, (TextView) bindings[5], (ImageView) bindings[1], (ImageView) bindings[4],
                (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[2]);
        rootView = (ConstraintLayout) bindings[0];
        // Removes the marker tag from the root, then registers this binding on the view passed in.
        rootView.setTag(null);
        setRootTag(view);
        // Marks all dirty and requests a rebind before the constructor returns.
        invalidateAll();
    }
}
