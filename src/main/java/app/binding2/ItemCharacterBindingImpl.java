/*
 * Concrete binding for item_character that has no variables to bind. The constructor uses
 * mapBindings to turn the inflated tree into a twelve-slot array with the root at index 0. It then
 * casts each slot into the matching base-class constructor argument and marks the binding dirty.
 * executeBindings merely resets that mark, so pending-binding checks clear after one pass.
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

import com.google.android.flexbox.FlexboxLayout;
import com.ralritor.widget.R;

public class ItemCharacterBindingImpl extends ItemCharacterBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = -1L;

  // view id -> index in the bindings array
  static {
    // Each index is the slot the constructor reads: for example, R.id.tvName at 6 becomes
    // titleText and R.id.nfsw at 9 becomes nsfwLabel. The twelve passed to mapBindings counts
    // these eleven ids plus the root.
    sViewsWithIds.put(R.id.cardView, 1);
    sViewsWithIds.put(R.id.clHome, 2);
    sViewsWithIds.put(R.id.ivCover, 3);
    sViewsWithIds.put(R.id.memberOnly, 4);
    sViewsWithIds.put(R.id.clSub, 5);
    sViewsWithIds.put(R.id.tvName, 6);
    sViewsWithIds.put(R.id.tvDes, 7);
    sViewsWithIds.put(R.id.tags, 8);
    sViewsWithIds.put(R.id.nfsw, 9);
    sViewsWithIds.put(R.id.ivChats, 10);
    sViewsWithIds.put(R.id.tvChat, 11);
  }

  public ItemCharacterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  public ItemCharacterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Array order differs from parameter order, so each cast must pick the index listed for that
    // view's id; a mismatch surfaces as a ClassCastException or a wrong view.
    super(bindingComponent, root, 0, (CardView) bindings[1],
        (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[0],
        (ConstraintLayout) bindings[5], (ImageView) bindings[10], (ImageView) bindings[3],
        (ImageView) bindings[4], (TextView) bindings[9], (FlexboxLayout) bindings[8],
        (TextView) bindings[11], (TextView) bindings[7], (TextView) bindings[6]);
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
