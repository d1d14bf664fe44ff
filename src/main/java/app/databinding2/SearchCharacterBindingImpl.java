/*
 * Finds the activity_search_character views by id, passes six of them to SearchCharacterBinding,
 * keeps the root as rootLayout2 and tracks pending rebinding with one dirty bit. mapBindings fills
 * a seven-slot array with the root in slot 0 and slots 1 to 6 following sViewsWithIds. No field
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

public class SearchCharacterBindingImpl extends SearchCharacterBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot table for mapBindings: R.id.et maps to slot 3, which the constructor casts to EditText
   * and passes as searchInput. All slots must stay below the array size 7.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolBar, 1);
    sViewsWithIds.put(R.id.ivBack, 2);
    sViewsWithIds.put(R.id.et, 3);
    sViewsWithIds.put(R.id.ivDel, 4);
    sViewsWithIds.put(R.id.title, 5);
    sViewsWithIds.put(R.id.frameLayout, 6);
  }
  // views
  @NonNull
  public final ConstraintLayout rootLayout2;

  public SearchCharacterBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public SearchCharacterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are taken in the base constructor's order: 3, 6, 2, 4, 5, 1.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[3]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        );
    // Holds slot 0, the outer root; the inherited rootLayout field holds slot 1 instead.
    this.rootLayout2 = (ConstraintLayout) bindings[0];
    this.rootLayout2.setTag(null);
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
