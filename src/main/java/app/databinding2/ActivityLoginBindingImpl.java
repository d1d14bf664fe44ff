/*
 * Binds activity_login. It collects the layout's views into a slot array through mapBindings and
 * passes them to the abstract parent. It then runs the same dirty-flag cycle as the other
 * bindings: invalidateAll sets 0x1 and requests a rebind, executeBindings clears the flags, and
 * onFieldChange never reports a change. No included layouts are declared, so the array holds only
 * the root and the id-mapped views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralritor.user.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Assigns slots 1 to 15 to fifteen ids. Slot 0 is left for the root, which the constructor casts
   * to NestedScrollView.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.close, 1);
    sViewsWithIds.put(R.id.icon, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.googleLogin, 4);
    sViewsWithIds.put(R.id.ivGoogle, 5);
    sViewsWithIds.put(R.id.googleTV, 6);
    sViewsWithIds.put(R.id.disCordLogin, 7);
    sViewsWithIds.put(R.id.ivDiscord, 8);
    sViewsWithIds.put(R.id.discordTV, 9);
    sViewsWithIds.put(R.id.des, 10);
    sViewsWithIds.put(R.id.etEmail, 11);
    sViewsWithIds.put(R.id.email, 12);
    sViewsWithIds.put(R.id.ivEmail, 13);
    sViewsWithIds.put(R.id.copy, 14);
    sViewsWithIds.put(R.id.loginDes, 15);
  }

  public ActivityLoginBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 slots is the root plus the fifteen mapped views, and each index in the next constructor
    // must stay below it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  public ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each index must match sViewsWithIds. For example, R.id.etEmail was put at 11, so
    // bindings[11] is cast to EditText and becomes emailInput, while bindings[12], under
    // R.id.email, is a ConstraintLayout.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (android.widget.EditText) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[15]
        , (androidx.core.widget.NestedScrollView) bindings[0]
        , (android.widget.TextView) bindings[3]
    );
    // Clears the root's layout tag, then setRootTag links the root view to this binding.
    this.scroll.setTag(null);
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
  // dirty flag
  public  long dirtyFlags = 0xffffffffffffffffL;
}
