/*
 * Binds activity_language. It finds the toolbar, list and save views by id, hands them to the
 * abstract parent, and keeps a dirty-flag word, although no expressions are ever evaluated. The
 * three-argument constructor calls invalidateAll, which sets the flags to 1 and requests a rebind.
 * executeBindings later only clears the flags, and hasPendingBindings reports whether any bit is
 * still set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralritor.user.R;

public class ActivityLanguageBindingImpl extends ActivityLanguageBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps layout ids to slots in the bindings array. Slot 0 holds the root, so R.id.ry at slot 2
   * becomes recyclerView.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolBar, 1);
    sViewsWithIds.put(R.id.ry, 2);
    sViewsWithIds.put(R.id.save, 3);
  }

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ActivityLanguageBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // A size of 4 covers the root plus the three id-mapped views at slots 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public ActivityLanguageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (com.ralritor.widget.YxToolbar) bindings[1]
    );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs last, so the flags drop from all ones to 0x1 only after every field is assigned.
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
