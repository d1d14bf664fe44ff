/*
 * Binds fragment_my_character. It maps four ids into slots 1 to 4 and passes them to the parent in
 * the parent's parameter order. The usual dirty-flag cycle holds: invalidateAll sets 0x1 and
 * requests a rebind, and executeBindings clears it. onFieldChange and setVariable both return
 * false, so nothing is observed or stored.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralritor.user.R;

public class FragmentMyCharacterBindingImpl extends FragmentMyCharacterBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * refresh goes to slot 1, ryCharacter to 2, emptyRefresh to 3 and noData to 4, and slot 0 is the
   * root ConstraintLayout.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refresh, 1);
    sViewsWithIds.put(R.id.ryCharacter, 2);
    sViewsWithIds.put(R.id.emptyRefresh, 3);
    sViewsWithIds.put(R.id.noData, 4);
  }

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public FragmentMyCharacterBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots is the root plus the four mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public FragmentMyCharacterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[3] (emptyRefresh) comes first because the parent takes the empty pair first, and
    // bindings[4] (noData) becomes recyclerView.
    super(bindingComponent, root, 0, (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
    );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every variable id, so a caller can tell the value was not accepted.
    return false;
  }
  // dirty flag
  public  long dirtyFlags = 0xffffffffffffffffL;
}
