/*
 * Locates the activity_blocks views by id, passes them to BlocksBinding and tracks pending
 * rebinding with a single dirty bit. mapBindings fills a four-slot array whose slot 0 is the root
 * ConstraintLayout and whose slots 1 to 3 follow sViewsWithIds. No field change is observed and
 * executeBindings binds nothing, so a rebind only clears the flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralritor.user.R;

public class BlocksBindingImpl extends BlocksBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot table for mapBindings: R.id.viewPage maps to slot 3, which the constructor casts to
   * ViewPager2 and stores as viewPager. All slots must stay below the array size 4.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolBar, 1);
    sViewsWithIds.put(R.id.tabLayout, 2);
    sViewsWithIds.put(R.id.viewPage, 3);
  }
  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  public BlocksBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public BlocksBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the BlocksBinding parameter order, not slot order: bindings[2] goes first
    // as the TabLayout, then bindings[1] as the toolbar, then bindings[3] as the pager.
    super(bindingComponent, root, 0
        , (com.google.android.material.tabs.TabLayout) bindings[2]
        , (com.ralritor.widget.YxToolbar) bindings[1]
        , (androidx.viewpager2.widget.ViewPager2) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Runs last in the constructor, so the all-ones initial value of dirtyFlags is replaced by 1
      // before the first rebind.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;
}
