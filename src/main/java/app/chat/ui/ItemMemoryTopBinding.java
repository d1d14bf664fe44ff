/*
 * Creates a binding object for item_memory_top that exposes no views and evaluates no expressions.
 * mapBindings fills a one-slot array, the base class receives only the root, and the constructor
 * requests a first rebind. That rebind's executeBindings just resets dirtyFlags to 0, which
 * hasPendingBindings then reports as no work left.
 */
package app.chat.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds item_memory_top; no view of it is bound by the code, so it maps only the root.
 */
public class ItemMemoryTopBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;

    private long dirtyFlags = -1L;

    public ItemMemoryTopBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, because VIEWS_WITH_IDS is null and only the root is mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    private ItemMemoryTopBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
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

    /**
     * No observable field is registered (the local field count passed up is 0), so no change can
     * call for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
