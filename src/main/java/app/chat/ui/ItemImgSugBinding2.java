/*
 * Builds the binding for item_img_sug from an inflated view tree. mapBindings collects the root
 * and the R.id.show view into a two-slot array, the ItemImgSugBinding constructor receives them,
 * and the new binding then marks itself dirty. The library later runs executeBindings, which has
 * nothing to set and only resets the flag, so hasPendingBindings turns false.
 */
package app.chat.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralritor.im.R;

/**
 * Binds item_img_sug: the suggestion text in its root; the layout has no variables, so binding only clears the
 * dirty flags.
 */
public class ItemImgSugBinding2 extends ItemImgSugBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // R.id.show takes slot 1 and is cast to TextView below; slot 0 is the root, cast to
        // ConstraintLayout.
        VIEWS_WITH_IDS.put(R.id.show, 1);
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites it with 1.
     */
    private long dirtyFlags = -1L;

    public ItemImgSugBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    private ItemImgSugBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (TextView) bindings[1]);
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
