/*
 * Supplies the concrete binding for no_content. Two child ids map to slots 1 and 2, and
 * mapBindings fills a 3-slot array whose slot 0 is the root. The array constructor hands all three
 * slots to the superclass. Nothing is bound to data: dirtyFlags, set to 1 by invalidateAll and
 * cleared by executeBindings, is the only state, and hasPendingBindings reads it.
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

public class NoContentBindingImpl extends NoContentBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    // Maps view ids to their index in the bindings array.
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * All bits set at construction, so the binding is pending until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS.put(R.id.ivBg, 1);
        VIEWS_WITH_IDS.put(R.id.msg, 2);
    }

    public NoContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Three slots: the root at 0, ivBg at 1 and msg at 2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no expressions, a binding pass only resets the flag.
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
        // The local field count passed up is 0, so nothing is observed and no change causes a
        // rebind.
        return false;
    }

    public NoContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Index 0 is the root, passed as emptyView, so no separate root field is needed.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[2]);
        // Clears the marker tag on the root through emptyView, then records this binding on the
        // root view.
        emptyView.setTag(null);
        setRootTag(view);
        // Ends construction dirty, with a rebind requested.
        invalidateAll();
    }
}
