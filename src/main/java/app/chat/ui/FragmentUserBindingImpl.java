/*
 * Binds the fragment_user layout. A static table puts the included no-content layout in slot 1 and
 * the refresh and list views in slots 2 and 3. The constructors cast those slots into the
 * superclass fields. There are no variables; dirtyFlags holds pending state. executeBindings,
 * hasPendingBindings and invalidateAll each pass through to noContent, so the included binding is
 * refreshed with this one. A change reported by noContent under the noContent id sets bit 0
 * through onFieldChange.
 */
package app.chat.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.databinding.NoContentBinding;

import im.BR;

import com.ralritor.common.R;

public class FragmentUserBindingImpl extends FragmentUserBinding  {

  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    // Four slots: root 0, include 1, refresh 2, list 3; the count must agree with the 4 given to
    // mapBindings.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(
            0
            , new String[] {"no_content"}
            , new int[] {1}
            , new int[] {R.layout.no_content});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.ralritor.im.R.id.refresh, 2);
    // Slot 3 holds the view with id ry, which the constructor casts to RecyclerView.
    sViewsWithIds.put(com.ralritor.im.R.id.ry, 3);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  // bit 0: included no_content binding changed, bit 1: everything invalidated
  public long dirtyFlags = -1L;

  public FragmentUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
     @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public FragmentUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
     Object[] bindings) {
    // One local observable field, the included binding, which onFieldChange checks as field 0.
    super(bindingComponent, root, 1
     , (NoContentBinding) bindings[1]
     , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
     , (androidx.recyclerview.widget.RecyclerView) bindings[3]
    );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setContainedBinding(noContent);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Cleared before the nested pass, so a change recorded meanwhile survives to the next pass.
      this.dirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(noContent);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included binding also counts as pending here.
    if (noContent.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets bit 1 only; the forwarded invalidateAll dirties the included binding as well.
      this.dirtyFlags = 2;
    }
    noContent.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Field 0 is the only one watched; other ids return false.
        return onChangeNoContent((NoContentBinding) variable, fieldId);
    }
    return false;
  }
  public final boolean onChangeNoContent(NoContentBinding NoContent, int fieldId) {
    // Ids other than noContent return false and leave the flags untouched.
    if (fieldId == BR.noContent) {
      synchronized(this) {
        this.dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
}
