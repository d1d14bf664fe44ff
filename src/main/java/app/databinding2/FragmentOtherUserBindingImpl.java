/*
 * Concrete binding for the other-user fragment, which owns the binding of an included header
 * layout. The private constructor receives the header as a RoleOtherBinding in slot 1 and
 * registers it as contained. invalidateAll, executeBindings and hasPendingBindings each forward to
 * the header, so they cover both bindings. The fragment's own layout binds no variables, so its
 * part is just a dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ralritor.user.R;

/**
 * Binds fragment_other_user and its included profile header; the layout has no variables, so binding only clears
 * the dirty flags.
 */
public class FragmentOtherUserBindingImpl extends FragmentOtherUserBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // The include sits under the root (index 0) and its binding fills slot 1, while the tab
        // layout and the pager take slots 2 and 3, so the array, like IncludedLayouts, has 4
        // entries.
        INCLUDED_LAYOUTS.setIncludes(0, new String[] { "layout_role_other" }, new int[] { 1 },
                new int[] { R.layout.layout_role_other });
        VIEWS_WITH_IDS.put(R.id.meTabLayout, 2);
        VIEWS_WITH_IDS.put(R.id.searchVp, 3);
    }

    private long dirtyFlags = -1L;

    public FragmentOtherUserBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    private FragmentOtherUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RoleOtherBinding) bindings[1], (TabLayout) bindings[2],
                (ViewPager2) bindings[3]);
        root.setTag(null);
        setContainedBinding(roleOtherInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        executeBindingsOn(roleOtherInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // A pending rebind in the header counts as pending here too.
        return roleOtherInclude.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // The header is invalidated along with this binding, so the next executeBindings, which
        // forwards to it, rebinds both.
        roleOtherInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
