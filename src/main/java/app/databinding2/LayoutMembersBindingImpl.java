/*
 * Finds the layout_members views by id, hands all eleven to LayoutMembersBinding and tracks
 * pending rebinding with one dirty bit. mapBindings fills an eleven-slot array: slot 0 is the
 * root, passed up as rootLayout, and slots 1 to 10 follow sViewsWithIds. onFieldChange observes
 * nothing and executeBindings binds nothing, so a rebind only clears the flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralritor.user.R;

public class LayoutMembersBindingImpl extends LayoutMembersBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot table for mapBindings; for example R.id.bonus maps to slot 8, which the constructor casts
   * to ImageView and passes first, as bonusIcon. The array size 11 must stay one above the largest
   * slot.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.vipTop, 1);
    sViewsWithIds.put(R.id.shipIv, 2);
    sViewsWithIds.put(R.id.shipName, 3);
    sViewsWithIds.put(R.id.renewalTime, 4);
    sViewsWithIds.put(R.id.upgrade, 5);
    sViewsWithIds.put(R.id.userMore, 6);
    sViewsWithIds.put(R.id.vipBottom, 7);
    sViewsWithIds.put(R.id.bonus, 8);
    sViewsWithIds.put(R.id.bonusesName, 9);
    sViewsWithIds.put(R.id.getCoins, 10);
  }

  public LayoutMembersBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  public LayoutMembersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows the LayoutMembersBinding parameters, so slots are taken out of sequence:
    // 8, 9, 10, 4, 2, 3, 5, 6, 0, 7, 1.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        );
    // rootLayout is the inherited field, already set from bindings[0]. Its tag is cleared, and
    // setRootTag then ties the root view to this binding.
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
