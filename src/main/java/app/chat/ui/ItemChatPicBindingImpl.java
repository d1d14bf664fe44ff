/*
 * Binds the picture row: slot 0 is the root, and tvImgTime, chatImg and show take slots 1 to 3;
 * the constructor casts them in the superclass's parameter order. There are no variables or
 * observed fields, so the only state is a pending flag. invalidateAll sets it to 1 and requests a
 * rebind, and executeBindings clears it.
 */
package app.chat.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralritor.im.R;

public class ItemChatPicBindingImpl extends ItemChatPicBinding  {

  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    // No included layouts.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvImgTime, 1);
    sViewsWithIds.put(R.id.chatImg, 2);
    sViewsWithIds.put(R.id.show, 3);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  public long dirtyFlags = -1L;

  public ItemChatPicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
     @NonNull View root) {
    // Four slots: the root plus three tagged views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public ItemChatPicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
     Object[] bindings) {
    // Slots are passed as 2, 3, 1 to match the order chatImg, show, tvImgTime.
    super(bindingComponent, root, 0
     , (android.widget.ImageView) bindings[2]
     , (android.widget.TextView) bindings[3]
     , (android.widget.TextView) bindings[1]
    );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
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
        // Sets the flag to 1, so hasPendingBindings returns true until the next pass.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for every id without storing the variable.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }
}
