/*
 * Concrete binding for a screen with a toolbar over a frame, built on ActivityMyMemoryBinding.
 * mapBindings fills a three-slot array with the root at 0, the toolbar at 1 and the frame at 2,
 * and the private constructor passes them to the base as frame, then toolbar. The root is then
 * tagged and invalidated, and each binding pass only resets the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralritor.user.R;
import com.ralritor.widget.YxToolbar;

/**
 * Binds activity_my_memory: the toolbar and the frame that hosts the memory list; the layout has no variables, so
 * binding only clears the dirty flags.
 */
public class ToolbarFrameBindingImpl extends ActivityMyMemoryBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // These slots must agree with the casts in the private constructor and with the array size
        // 3 below.
        VIEWS_WITH_IDS.put(R.id.toolBar, 1);
        VIEWS_WITH_IDS.put(R.id.frameLayout, 2);
    }

    private long dirtyFlags = -1L;

    public ToolbarFrameBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    private ToolbarFrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the frame before the toolbar, so slot 2 is passed first.
        super(bindingComponent, root, 0, (FrameLayout) bindings[2], (YxToolbar) bindings[1]);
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
