/*
 * Finds the activity_album views by id, passes them up to AlbumActivityBinding and tracks whether
 * a rebind is pending with one dirty bit. The first constructor lets mapBindings fill a four-slot
 * array, with the root ConstraintLayout in slot 0 and slots 1 to 3 following sViewsWithIds; the
 * second constructor unpacks that array. No variable is accepted and no field change is observed,
 * so a rebind only clears the flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralritor.user.R;

public class AlbumActivityBindingImpl extends AlbumActivityBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Id-to-slot table read by mapBindings; for example R.id.title lands in bindings[2] and becomes
   * titleText. Every slot must stay below the array size 4 passed in the constructor.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolBar, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.frameLayout, 3);
  }
  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  public AlbumActivityBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public AlbumActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (com.ralritor.widget.YxToolbar) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The root view's tag is cleared after mapping, and setRootTag then links the root view to
    // this binding instead.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Because invalidateAll runs at the end of the constructor, the all-ones initial value of
      // dirtyFlags is already replaced by 1 before any rebind runs.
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

  /**
   * Returns false for every id, so no variable can be set on this layout.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing is bound here, so a rebind just resets the flag; hasPendingBindings then reports
      // false until invalidateAll is called again.
      this.dirtyFlags = 0;
    }
  }
  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;
}
