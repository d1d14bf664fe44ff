/*
 * Concrete binding for home_search with no bound variables. The constructor maps the inflated tree
 * into a three-slot array, hands the search views to the base class and sets a dirty flag.
 * executeBindings only clears that flag, so a rebind changes no view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ralritor.widget.R;

public class HomeSearchBindingImpl extends HomeSearchBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  @NonNull
  public final LinearLayout rootLayout;

  public long mDirtyFlags = -1L;

  // view id -> index in the bindings array
  static {
    // Index 0 is taken by the root LinearLayout, so ids start at 1; the size 3 passed to
    // mapBindings is these two entries plus the root.
    sViewsWithIds.put(R.id.et, 1);
    sViewsWithIds.put(R.id.search, 2);
  }

  public HomeSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public HomeSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1],
        (ImageView) bindings[2]);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's view tag, then setRootTag records this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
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
        mDirtyFlags = 0;
    }
  }
}
