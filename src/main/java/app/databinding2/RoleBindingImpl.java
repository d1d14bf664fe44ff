/*
 * Finds the layout_role views by id, passes ten of them to RoleBinding, keeps the root
 * ConstraintLayout itself and tracks pending rebinding with one dirty bit. mapBindings fills an
 * eleven-slot array whose slot 0 is the root and whose slots 1 to 10 follow sViewsWithIds. No
 * field change is observed and executeBindings binds nothing, so a rebind just clears the flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralritor.user.R;

public class RoleBindingImpl extends RoleBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot table for mapBindings: R.id.clNum maps to slot 7, which the constructor passes first, as
   * numberLayout, while R.id.clUser in slot 1 becomes userLayout. Slots must stay below the array
   * size 11.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.clUser, 1);
    sViewsWithIds.put(R.id.userSetting, 2);
    sViewsWithIds.put(R.id.userInfo, 3);
    sViewsWithIds.put(R.id.ivHead, 4);
    sViewsWithIds.put(R.id.userName, 5);
    sViewsWithIds.put(R.id.rushRight, 6);
    sViewsWithIds.put(R.id.clNum, 7);
    sViewsWithIds.put(R.id.textReply, 8);
    sViewsWithIds.put(R.id.picReply, 9);
    sViewsWithIds.put(R.id.coin, 10);
  }
  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  public RoleBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  public RoleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow RoleBinding's parameter order, so slots are taken as 7, 1, 10, 4, 9, 6, 8,
    // 3, 5, 2.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[10]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root view's tag after mapping; setRootTag then ties that root to this binding.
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
