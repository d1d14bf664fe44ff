/*
 * Exposes one search list screen's refresh layout and its list. mapBindings fills slots 1 and 2 by
 * id, and the constructor stores them in the two public fields. Beyond that, the class only tracks
 * a dirty flag, raised by invalidateAll and cleared by executeBindings.
 */
package searchbinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralritor.search.R;

/**
 * Binds fragment_search_list: one ranking list in its refresh layout; the layout has no variables, so binding only
 * clears the dirty flags.
 */
public class FragmentSearchListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // refresh goes to slot 1 (field swipeRefreshLayout) and rySearchList to slot 2 (field
        // recyclerView); slot 0 is the root.
        VIEWS_WITH_IDS.put(R.id.refresh, 1);
        VIEWS_WITH_IDS.put(R.id.rySearchList, 2);
    }

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Starts at -1 so the binding is pending from construction; the constructor's invalidateAll
     * sets it to 1.
     */
    private long dirtyFlags = -1L;

    public FragmentSearchListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Array length 3 is the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    private FragmentSearchListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        // Clears the root's plain tag once mapBindings has used it, before setRootTag attaches
        // this binding to the root.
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
        // Schedules executeBindings through the library instead of running it right away.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
