/*
 * Concrete binding for item_album with no bound variables or observed fields. mapBindings fills a
 * seven-slot array, with the root at index 0 and each id at its listed index, and the constructor
 * casts those slots into the base class's fields. The dirty flag set by invalidateAll is cleared
 * by executeBindings without touching any view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralritor.widget.R;

public class ItemAlbumBindingImpl extends ItemAlbumBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Starts at -1; the constructor's invalidateAll sets it to 1, and hasPendingBindings reports
   * true until executeBindings sets it to 0.
   */
  public long mDirtyFlags = -1L;

  // view id -> index in the bindings array
  static {
    // Example: R.id.ivCover sits at index 3, which the constructor passes as coverImage, and
    // R.id.des at 6 becomes description. The seven slots in mapBindings are these six plus the
    // root.
    sViewsWithIds.put(R.id.cardView, 1);
    sViewsWithIds.put(R.id.clHome, 2);
    sViewsWithIds.put(R.id.ivCover, 3);
    sViewsWithIds.put(R.id.show, 4);
    sViewsWithIds.put(R.id.mask, 5);
    sViewsWithIds.put(R.id.des, 6);
  }

  public ItemAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public ItemAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (CardView) bindings[1],
        (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[0],
        (TextView) bindings[6], (ImageView) bindings[3], (View) bindings[5],
        (TextView) bindings[4]);
    // rootLayout here is the base-class field, already set from bindings[0] by the super call.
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
