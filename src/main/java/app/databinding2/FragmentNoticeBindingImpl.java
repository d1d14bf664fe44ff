/*
 * Binds fragment_notice. It nests one included layout and two id-mapped views. mapBindings fills
 * four slots, and the included NoContentBinding is observed as local field 0. A BR._all change
 * there sets bit 0x1. invalidateAll sets 0x2, invalidates the child and requests a rebind.
 * executeBindings clears the flags and then runs the child's bindings.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BR;

public class FragmentNoticeBindingImpl extends FragmentNoticeBinding {

  /**
   * Size 4 matches mapBindings: the root, the include, and the two id-mapped views.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);

  static {
    // no_content is included directly under the root, slot 0, and its layout comes from
    // com.ralritor.common resources.
    sIncludes.setIncludes(0, new String[] {"no_content"}, new int[] {1}, new int[] { com.ralritor.common.R.layout.no_content});
  }

  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    // These ids come from com.ralritor.user resources, while the included layout does not.
    sViewsWithIds.put(com.ralritor.user.R.id.refresh, 2);
    sViewsWithIds.put(com.ralritor.user.R.id.ryNotice, 3);
  }

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public FragmentNoticeBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public FragmentNoticeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 1 because the included binding is observed as local field 0, the
    // only case onFieldChange handles.
    super(bindingComponent, root, 1, (app.databinding.NoContentBinding) bindings[1]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
    );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Registered after super() has assigned noContent, so the child is known to this binding
    // before the first rebind.
    setContainedBinding(this.noContent);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full invalidation, one bit above the 0x1 that onNoContent sets.
        dirtyFlags = 0x2L;
    }
    noContent.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
      // A dirty child keeps this returning true even when this binding's own flags are 0.
      if (noContent.hasPendingBindings()) {
          return true;
      }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
    // The child runs after this binding's flags are cleared.
    executeBindingsOn(noContent);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onNoContent((app.databinding.NoContentBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onNoContent(app.databinding.NoContentBinding NoContent, int fieldId) {
    // Only BR._all sets bit 0x1. Changes to specific field ids return false and change nothing.
    if (fieldId == BR._all) {
      synchronized(this) {
              dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  // dirty flag
  public  long dirtyFlags = 0xffffffffffffffffL;
}
