/*
 * Binds the welcome row: characterImg, characterName, characterDes and createName take slots 1 to
 * 4 after the root. The constructor casts them into the superclass's name-ordered parameters.
 * There are no variables or observed fields, so the only state is a pending flag. invalidateAll
 * sets it to 1 and requests a rebind, and executeBindings clears it.
 */
package app.chat.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralritor.im.R;

public class ItemChatWelcomeBindingImpl extends ItemChatWelcomeBinding  {

  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    // No included layouts.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.characterImg, 1);
    sViewsWithIds.put(R.id.characterName, 2);
    sViewsWithIds.put(R.id.characterDes, 3);
    sViewsWithIds.put(R.id.createName, 4);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  public long dirtyFlags = -1L;

  public ItemChatWelcomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
     @NonNull View root) {
    // Five slots: the root plus four ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public ItemChatWelcomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
     Object[] bindings) {
    // The slot order 3, 1, 2, 4 maps layout order onto characterDes, characterImg, characterName,
    // createName.
    super(bindingComponent, root, 0
     , (android.widget.TextView) bindings[3]
     , (android.widget.ImageView) bindings[1]
     , (android.widget.TextView) bindings[2]
     , (android.widget.TextView) bindings[4]
    );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // A first pass is due right after construction.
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
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every id gets true, and the variable is not kept.
    return true;
  }
}
