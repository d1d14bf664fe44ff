/*
 * Binds the memory row. The table puts tvMemoryTime in slot 1 and memory in slot 2, with the root
 * in slot 0, and the constructor casts them into the superclass fields. With no variables or
 * observed fields, the only state is a pending flag that invalidateAll sets and executeBindings
 * clears.
 */
package app.chat.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralritor.im.R;

public class ItemChatMemoryBindingImpl extends ItemChatMemoryBinding  {

  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    // No included layouts.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvMemoryTime, 1);
    sViewsWithIds.put(R.id.memory, 2);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  public long dirtyFlags = -1L;

  public ItemChatMemoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
     @NonNull View root) {
    // Three slots: the root and two tagged views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public ItemChatMemoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
     Object[] bindings) {
    // Slot 2 is passed first because the superclass takes memory before tvMemoryTime.
    super(bindingComponent, root, 0
     , (android.widget.TextView) bindings[2]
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
      // There are no expressions, so a pass just clears the flag.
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
    // requestRebind schedules the pass that later clears the flag.
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared in this layout.
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }
}
