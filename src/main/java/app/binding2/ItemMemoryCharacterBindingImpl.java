/*
 * Concrete binding for item_memory_character that uses the same id table as the item_memory
 * binding but hands the root to the base class's rootLayout. The constructor maps a fourteen-slot
 * array, casts each slot into the base constructor and marks the binding dirty. No variable is
 * stored: setVariable accepts any id, and executeBindings only clears the dirty mark.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralritor.widget.HeadView;
import com.ralritor.widget.R;
import com.ralritor.widget.TagView;

public class ItemMemoryCharacterBindingImpl extends ItemMemoryCharacterBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = -1L;

  // view id -> index in the bindings array
  static {
    // Index 0 is reserved for the root, which is why ids start at 1 and mapBindings gets 14. For
    // example, R.id.lyMemory at 7 becomes memoryContentLayout and R.id.collect at 8 becomes
    // likeTag.
    sViewsWithIds.put(R.id.clLayout, 1);
    sViewsWithIds.put(R.id.leftName, 2);
    sViewsWithIds.put(R.id.leftHead, 3);
    sViewsWithIds.put(R.id.line, 4);
    sViewsWithIds.put(R.id.rightHead, 5);
    sViewsWithIds.put(R.id.rightName, 6);
    sViewsWithIds.put(R.id.lyMemory, 7);
    sViewsWithIds.put(R.id.collect, 8);
    sViewsWithIds.put(R.id.memoryTotal, 9);
    sViewsWithIds.put(R.id.clMemoryName, 10);
    sViewsWithIds.put(R.id.tag1, 11);
    sViewsWithIds.put(R.id.memoryName, 12);
    sViewsWithIds.put(R.id.tag3, 13);
  }

  public ItemMemoryCharacterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  public ItemMemoryCharacterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[1],
        (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[10],
        (TagView) bindings[8], (HeadView) bindings[3], (TextView) bindings[2],
        (ImageView) bindings[4], (LinearLayout) bindings[7], (TextView) bindings[12],
        (TextView) bindings[9], (HeadView) bindings[5], (TextView) bindings[6],
        (ImageView) bindings[11], (ImageView) bindings[13]);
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
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for every id without keeping the value; the layout binds nothing to it.
    return true;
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
