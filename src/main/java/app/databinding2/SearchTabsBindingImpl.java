/*
 * Finds six views by id (an EditText, two ImageViews, a TabLayout, a ConstraintLayout and a
 * ViewPager2) and hands them to the ActivitySearchBinding constructor. It keeps the root
 * ConstraintLayout itself and tracks pending rebinding with one dirty bit. mapBindings fills a
 * seven-slot array whose slot 0 is the root and whose slots 1 to 6 follow sViewsWithIds. No field
 * change is observed and executeBindings binds nothing, so a rebind only clears the flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralritor.user.R;

public class SearchTabsBindingImpl extends ActivitySearchBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot table for mapBindings: R.id.viewPage maps to slot 6, which is cast to ViewPager2 and
   * passed last, while R.id.toolBar in slot 1 is cast to ConstraintLayout.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolBar, 1);
    sViewsWithIds.put(R.id.ivBack, 2);
    sViewsWithIds.put(R.id.et, 3);
    sViewsWithIds.put(R.id.ivDel, 4);
    sViewsWithIds.put(R.id.tabLayout, 5);
    sViewsWithIds.put(R.id.viewPage, 6);
  }
  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  public SearchTabsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public SearchTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the order 3, 2, 4, 5, 1, 6, and each is cast to the type that the
    // ActivitySearchBinding constructor takes at that position.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (com.google.android.material.tabs.TabLayout) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.viewpager2.widget.ViewPager2) bindings[6]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Runs at the end of the constructor, so the all-ones initial dirtyFlags value becomes 1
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
