/*
 * Binds fragment_mine, which nests two included layouts. mapBindings fills seven slots: the root,
 * the LinearLayout, the two child bindings and three id-mapped views. The parent observes each
 * child binding as a local field. A child's BR._all change sets its own bit (0x1 for role, 0x2 for
 * members). invalidateAll sets 0x4, invalidates both children and requests one rebind.
 * executeBindings clears the flags and then runs each child's bindings.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BR;

import com.ralritor.user.R;

public class FragmentMineBindingImpl extends FragmentMineBinding {

  /**
   * Size 7 matches the bindings array length passed to mapBindings.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);

  static {
    // Inside the view at slot 1, the LinearLayout, the layout_role and layout_members includes
    // become child bindings at slots 2 and 3, inflated from R.layout.layout_role and
    // R.layout.layout_members.
    sIncludes.setIncludes(1, new String[] {"layout_role", "layout_members"}, new int[] {2, 3}, new int[] { com.ralritor.user.R.layout.layout_role, com.ralritor.user.R.layout.layout_members});
  }

  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(R.id.appBarLayout, 4);
    sViewsWithIds.put(R.id.meTab, 5);
    sViewsWithIds.put(R.id.searchVp, 6);
  }

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public FragmentMineBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 counts the root, the container, two includes and the three views mapped in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 2 because each included binding is observed as a local field, role
    // as id 0 and members as id 1, which onFieldChange switches on.
    super(bindingComponent, root, 2, (com.google.android.material.appbar.AppBarLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[1]
        , (RoleBinding) bindings[2]
        , (LayoutMembersBinding) bindings[3]
        , (com.google.android.material.tabs.TabLayout) bindings[5]
        , (androidx.viewpager2.widget.ViewPager2) bindings[6]
    );
    this.linearContainer.setTag(null);
    // Registers each child with this binding after the fields are assigned, since roleLayout and
    // membersLayout are only set by the super call.
    setContainedBinding(this.roleLayout);
    setContainedBinding(this.membersLayout);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 sits above the child-change bits 0x1 and 0x2, so a full invalidation is distinct
        // from a single child's change.
        dirtyFlags = 0x4L;
    }
    roleLayout.invalidateAll();
    membersLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
      // Pending work in either included layout also counts. For example, if only membersLayout is
      // dirty, this still returns true.
      if (roleLayout.hasPendingBindings()) {
          return true;
      }
      if (membersLayout.hasPendingBindings()) {
          return true;
      }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
    // Children execute after this binding's flags are cleared, role before members.
    executeBindingsOn(roleLayout);
    executeBindingsOn(membersLayout);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onRoleChanged((RoleBinding) object, fieldId);
      case 1 :
        return onMembersChanged((LayoutMembersBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onRoleChanged(RoleBinding RoleBinding, int fieldId) {
    // Only BR._all marks the role bit. A change reported under any specific field id returns false
    // and leaves the flags untouched.
    if (fieldId == BR._all) {
      synchronized(this) {
              dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onMembersChanged(LayoutMembersBinding LayoutMembersBinding, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
              dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  // dirty flag
  public  long dirtyFlags = 0xffffffffffffffffL;
}
