/*
 * Concrete binding for the other-user list fragment. mapBindings fills a four-slot array from the
 * id table, with the root at slot 0, and the private constructor hands slots 3, 1 and 2 to the
 * base fields. The root is then tagged and invalidated. The layout has no variables, so
 * executeBindings only clears the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralritor.user.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds fragment_other_create; the layout has no variables, so binding only clears the dirty flags.
 */
public class FragmentOtherCreateBindingImpl extends FragmentOtherCreateBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.refresh, 1);
        VIEWS_WITH_IDS.put(R.id.rlv, 2);
        // The empty-list view gets slot 3 even though it is the first base field, so the table and
        // the casts below must be changed together.
        VIEWS_WITH_IDS.put(R.id.noData, 3);
    }

    private long dirtyFlags = -1L;

    public FragmentOtherCreateBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    private FragmentOtherCreateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base parameters run noDataView, refreshLayout, recyclerView, so the slots are passed
        // in the order 3, 1, 2 to follow the table above rather than the field order.
        super(bindingComponent, root, 0, (RecyclerView) bindings[3], (SmartRefreshLayout) bindings[1],
                (RecyclerView) bindings[2]);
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
