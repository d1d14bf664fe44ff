/*
 * Exposes the memory screen's filter texts, refresh layout, list and included empty state view as
 * public fields. mapBindings fills ten slots from the ids below and from the no_content include,
 * and the constructor copies them into fields and adopts the include's binding as a child. Each
 * binding call on this class also reaches the child: invalidating marks both dirty, executing
 * clears this flag and runs the child, and pending checks ask the child when this flag is clear.
 */
package memorybinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.NoContentBinding;
import com.ralritor.memory.R;

/**
 * Binds fragment_memory: the sort and gender filters, the memory list in its refresh layout and the included empty
 * state; the layout has no variables, so binding only clears the dirty flags.
 */
public class FragmentMemoryBinding extends ViewDataBinding {
    /**
     * Sized 11 to match the bindings array: the root, nine id-mapped views and the include.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(11);
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // The include sits under the view in slot 0 (the root), and its binding goes to slot 10.
        // Its layout comes from the common module's R, while the ids below use this module's R.
        INCLUDED_LAYOUTS.setIncludes(0, new String[] { "no_content" }, new int[] { 10 },
                new int[] { com.ralritor.common.R.layout.no_content });
        // Ids go to slots 1 to 9. refresh lands in swipeRefresh and ryMemory in recyclerView, so
        // field names differ from ids for those two.
        VIEWS_WITH_IDS.put(R.id.tvPopular, 1);
        VIEWS_WITH_IDS.put(R.id.tvRecent, 2);
        VIEWS_WITH_IDS.put(R.id.tvTrending, 3);
        VIEWS_WITH_IDS.put(R.id.tvNew, 4);
        VIEWS_WITH_IDS.put(R.id.tvMale, 5);
        VIEWS_WITH_IDS.put(R.id.tvFemale, 6);
        VIEWS_WITH_IDS.put(R.id.tvNon, 7);
        VIEWS_WITH_IDS.put(R.id.refresh, 8);
        VIEWS_WITH_IDS.put(R.id.ryMemory, 9);
    }

    @NonNull
    public final TextView tvPopular;
    @NonNull
    public final TextView tvRecent;
    @NonNull
    public final TextView tvTrending;
    @NonNull
    public final TextView tvNew;
    @NonNull
    public final TextView tvMale;
    @NonNull
    public final TextView tvFemale;
    @NonNull
    public final TextView tvNon;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final NoContentBinding emptyState;
    private long dirtyFlags = -1L;

    public FragmentMemoryBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: 0 is the root, 1 to 9 are the mapped views and 10 is the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    private FragmentMemoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvPopular = (TextView) bindings[1];
        this.tvRecent = (TextView) bindings[2];
        this.tvTrending = (TextView) bindings[3];
        this.tvNew = (TextView) bindings[4];
        this.tvMale = (TextView) bindings[5];
        this.tvFemale = (TextView) bindings[6];
        this.tvNon = (TextView) bindings[7];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[8];
        this.recyclerView = (RecyclerView) bindings[9];
        // Slot 10 holds a binding object, not a view, because mapBindings creates the include's
        // binding itself.
        this.emptyState = (NoContentBinding) bindings[10];
        root.setTag(null);
        // Makes emptyState a contained binding of this one, so its rebinds are driven through this
        // parent.
        setContainedBinding(emptyState);
        setRootTag(root);
        // Runs after emptyState is set, because invalidateAll calls into it.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // Clears this binding's own flag first, then runs any pending work in the include, which
        // may still have a variable such as noContent to apply.
        executeBindingsOn(emptyState);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // With this flag at 0, the answer depends only on the include: for example, after
        // executeBindings cleared both, a later change in emptyState alone makes this return true.
        return emptyState.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Invalidates the include before requesting a rebind, so the coming pass runs both.
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
