/*
 * Binds a layout with a YxToolbar and six TextViews, and passes them to InteractionBinding.
 * mapBindings fills eight slots: the root ConstraintLayout and seven id-mapped views. The
 * dirty-flag cycle matches the other simple bindings: invalidateAll sets 0x1 and requests a
 * rebind, executeBindings clears the flags, and onFieldChange always returns false.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralritor.user.R;

public class ToolbarTabsBindingImpl extends InteractionBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * toolBar takes slot 1, and one, chats, two, likes, three and favourites take slots 2 to 7 in
   * that order.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolBar, 1);
    sViewsWithIds.put(R.id.one, 2);
    sViewsWithIds.put(R.id.chats, 3);
    sViewsWithIds.put(R.id.two, 4);
    sViewsWithIds.put(R.id.likes, 5);
    sViewsWithIds.put(R.id.three, 6);
    sViewsWithIds.put(R.id.favourites, 7);
  }

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ToolbarTabsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 slots is the root plus the seven mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public ToolbarTabsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Views are passed sorted by id name (chats, favourites, likes, one, three, toolBar, two),
    // which gives slot order 3, 7, 5, 2, 6, 1, 4. InteractionBinding's constructor receives them
    // in exactly this position.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (com.ralritor.widget.YxToolbar) bindings[1]
        , (android.widget.TextView) bindings[4]
    );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Called after rootLayout and the root tag are set, so the first rebind sees a fully wired
    // binding.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  // dirty flag
  public  long dirtyFlags = 0xffffffffffffffffL;
}
