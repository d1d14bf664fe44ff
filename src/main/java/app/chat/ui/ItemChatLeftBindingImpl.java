/*
 * Maps the ten id-tagged views of the left chat row to slots 1 to 10 of a bindings array, with the
 * root in slot 0, and casts them into the superclass fields. The layout has no variables, includes
 * or observed fields, so the binding only tracks whether a pass is due. invalidateAll sets
 * dirtyFlags to 1 and requests a rebind, executeBindings clears it, and hasPendingBindings reports
 * whether it is nonzero.
 */
package app.chat.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralritor.im.R;

public class ItemChatLeftBindingImpl extends ItemChatLeftBinding  {

  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    // There are no included layouts, so mapBindings receives null for them.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must match the casts in the constructor; for example, tvLeftTime in slot 1
    // becomes the last superclass argument.
    sViewsWithIds.put(R.id.tvLeftTime, 1);
    sViewsWithIds.put(R.id.ivCheck, 2);
    sViewsWithIds.put(R.id.chatBg, 3);
    sViewsWithIds.put(R.id.leftChat, 4);
    sViewsWithIds.put(R.id.characterImg, 5);
    sViewsWithIds.put(R.id.genImgLoading, 6);
    sViewsWithIds.put(R.id.removeBlur, 7);
    sViewsWithIds.put(R.id.clImgGenerate, 8);
    sViewsWithIds.put(R.id.line, 9);
    sViewsWithIds.put(R.id.generateImg, 10);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  public long dirtyFlags = -1L;

  public ItemChatLeftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
     @NonNull View root) {
    // Eleven slots: the root plus ten ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  public ItemChatLeftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
     Object[] bindings) {
    // Zero local observable fields, so onFieldChange never has a field to handle.
    super(bindingComponent, root, 0
     , (android.widget.ImageView) bindings[5]
     , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
     , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
     , (android.widget.ImageView) bindings[6]
     , (android.widget.TextView) bindings[10]
     , (android.widget.ImageView) bindings[2]
     , (android.widget.TextView) bindings[4]
     , (android.view.View) bindings[9]
     , (android.widget.TextView) bindings[7]
     , (android.widget.TextView) bindings[1]
    );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 1, so a first pass is due after construction.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // There is nothing to bind, so clearing the flag is the whole pass.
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
  public boolean setVariable(int variableId, Object variable) {
    // Returning false reports every variable id as unknown to this layout.
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }
}
