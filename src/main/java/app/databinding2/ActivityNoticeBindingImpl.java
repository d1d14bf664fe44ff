/*
 * Concrete binding of the notice screen. The static table gives each view id a slot, mapBindings
 * fills an array of those views with the root at slot 0, and the private constructor casts slots 1
 * to 3 into the base fields. The root is then tagged with this binding and invalidated. Since the
 * layout binds no variables, executeBindings only clears the dirty flag.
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
import com.ralritor.widget.YxToolbar;

/**
 * Binds activity_notice; the layout has no variables, so binding only clears the dirty flags.
 */
public class ActivityNoticeBindingImpl extends ActivityNoticeBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // Slot numbers must match the casts in the private constructor; a mismatch would store the
        // wrong view or throw ClassCastException.
        VIEWS_WITH_IDS.put(R.id.toolBar, 1);
        VIEWS_WITH_IDS.put(R.id.tabLayout, 2);
        VIEWS_WITH_IDS.put(R.id.viewPage, 3);
    }

    private long dirtyFlags = -1L;

    public ActivityNoticeBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: the root plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    private ActivityNoticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (YxToolbar) bindings[1], (TabLayout) bindings[2], (ViewPager2) bindings[3]);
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
