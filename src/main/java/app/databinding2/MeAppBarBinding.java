/*
 * Concrete binding for fragment_me that nests two included layouts, a RoleBinding and a
 * LayoutMembersBinding, inside the content LinearLayout. It keeps three dirty bits: 1 when the
 * role binding reports a whole-object change, 2 for the members binding, and 4 set by
 * invalidateAll. executeBindings clears its own bits and then runs both children.
 * hasPendingBindings checks its own flags first, then each child.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ralritor.user.R;

/**
 * @description MeFragment
 */
public class MeAppBarBinding extends MeFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots in all. Slot 1, the content layout, holds the includes, which land in slots
        // 2 and 3 in the order of their tag names.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[] {"layout_role", "layout_members"}, new int[] {2, 3}, new int[] {R.layout.layout_role,R.layout.layout_members});
        sViewsWithIds = new SparseIntArray();
        // Plain views with ids take slots 4 to 6; slot 0 is the root.
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.me_tbl, 5);
        sViewsWithIds.put(R.id.search_vp2, 6);
    }

    /**
     * Starts at -1L, so everything reads as pending until the constructor's invalidateAll assigns
     * 4L.
     */
    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public MeAppBarBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public MeAppBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields, local ids 0 and 1, for the two nested bindings; these match the
        // cases in onFieldChange.
        super(bindingComponent, root, 2
                , (AppBarLayout) bindings[4]
                , (LinearLayout) bindings[1]
                , (RoleBinding) bindings[2]
                , (LayoutMembersBinding) bindings[3]
                , (TabLayout) bindings[5]
                , (ViewPager2) bindings[6]
        );
        //  initialize components
        this.contentLayout.setTag(null);
        // Registers each nested binding as a child of this one. This reads fields that the parent
        // constructor has already stored.
        setContainedBinding(this.layoutRole);
        setContainedBinding(this.layoutMembers);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public final boolean onChangeLayoutRole(RoleBinding LayoutRole, int fieldId) {
        // Only the whole-object id BR._all sets the flag; any other field id is reported as not
        // handled. For example, an _all change from the role binding turns dirtyFlags 0 into 1.
        if (fieldId == app.binding.BR._all) {
            synchronized (MeAppBarBinding.this) {
                this.dirtyFlags |= 1l;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLayoutMembers(LayoutMembersBinding LayoutMembers, int fieldId) {
        // Same rule as onChangeLayoutRole, but it marks bit 2.
        if (fieldId == app.binding.BR._all) {
            synchronized (MeAppBarBinding.this) {
                this.dirtyFlags |= 2l;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Reset dirty-flags
            this.dirtyFlags = 0L;
        }
        //  executeBindingsOn
        ViewDataBinding.executeBindingsOn(layoutRole);
        // The children run after this binding's flags are cleared and outside the lock.
        ViewDataBinding.executeBindingsOn(layoutMembers);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if ((dirtyFlags != 0L)) return true;
        }
        // Child checks happen outside the lock, so a pending child alone makes this return true.
        if (layoutRole.hasPendingBindings()) return true;
        if (layoutMembers.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 4L, dropping bits 1 and 2, because the two children are invalidated directly
            // below.
            this.dirtyFlags = 4L;
        }
        this.layoutRole.invalidateAll();
        this.layoutMembers.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // Local id 0 is layoutRole and 1 is layoutMembers; any other id falls through to false.
        switch(localFieldId) {
            case 0 :
                return onChangeLayoutRole((RoleBinding) variable, variableId);
            case 1 :
                return onChangeLayoutMembers((LayoutMembersBinding) variable, variableId);
        }
        return false;
    }

}
