/*
 * Concrete binding for fragment_home, which has no includes, variables or observed fields. It only
 * locates views and keeps a dirty flag. The constructor resolves the root and fifteen id-tagged
 * views into sixteen slots and passes them, cast, to the parent constructor. It then invalidates
 * all. Setting a value is left entirely to callers through the public fields, because
 * executeBindings only clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ralritor.home.R;
import com.ralritor.widget.SearchView;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    /**
     * Only bit 0 is used; invalidateAll sets it and executeBindings clears it.
     */
    public long dirtyFlags;

    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        // No included layouts, so mapBindings receives null for includes.
        ViewDataBinding.IncludedLayouts includedLayouts = null;
        sIncludes = includedLayouts;
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // Slot 0 is the root and these ids fill slots 1 to 15. The constructor reads each slot by
        // these numbers.
        viewsWithIds.put(R.id.searchView, 1);
        viewsWithIds.put(R.id.clTab, 2);
        viewsWithIds.put(R.id.tab, 3);
        viewsWithIds.put(R.id.appBarLayout, 4);
        viewsWithIds.put(R.id.clFilterParent, 5);
        viewsWithIds.put(R.id.clFilter, 6);
        viewsWithIds.put(R.id.filterTv, 7);
        viewsWithIds.put(R.id.filterIv, 8);
        viewsWithIds.put(R.id.clSex, 9);
        viewsWithIds.put(R.id.sexFilterTv, 10);
        viewsWithIds.put(R.id.sexIv, 11);
        // Ids R.id.clNFW and R.id.viewpager reach the fields clNfw and viewPager through slots 12
        // and 15. The field names and id names differ only in case, which matters when renaming.
        viewsWithIds.put(R.id.clNFW, 12);
        viewsWithIds.put(R.id.switchNfw, 13);
        viewsWithIds.put(R.id.changeView, 14);
        viewsWithIds.put(R.id.viewpager, 15);
    }

    public FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen is the root plus the fifteen mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, bindings[6] becomes clFilter and bindings[5] becomes clFilterParent,
        // matching the slot numbers in the static block.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[4], (TextView) bindings[14], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[12], (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[2], (ImageView) bindings[8], (TextView) bindings[7], (SearchView) bindings[1], (TextView) bindings[10], (ImageView) bindings[11], (SwitchCompat) bindings[13], (TabLayout) bindings[3], (ViewPager2) bindings[15]);
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        // Clears the lookup tag that mapBindings used on the root before setRootTag records this
        // binding.
        constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Flags are nonzero only between invalidateAll and the next executeBindings.
            if (dirtyFlags == 0L) return false;
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = (long) 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change report is ignored and no rebind follows.
        return false;
    }
}
