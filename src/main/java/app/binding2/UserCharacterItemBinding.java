/*
 * Typed access to the three views of item_user_character, plus factories that inflate it. The
 * constructor assigns characterDes, characterImg and characterName once. The overloads without a
 * component forward the default component, and the component overloads pass the layout id to
 * ViewDataBinding.inflateInternal.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ralritor.widget.R;

public abstract class UserCharacterItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView characterDes;

  @NonNull
  public final ImageView characterImg;

  @NonNull
  public final TextView characterName;

  /**
   * Takes the views in name order. characterDes and characterName are both TextViews, so a swap
   * goes unnoticed by the compiler.
   */
  public UserCharacterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView characterDes, ImageView characterImg, TextView characterName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.characterDes = characterDes;
    this.characterImg = characterImg;
    this.characterName = characterName;
  }

  @NonNull
  public static UserCharacterItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component form; the other overload with a parent reaches it with the default
   * component.
   */
  @Deprecated
  @NonNull
  public static UserCharacterItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_user_character, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the root view is returned unattached.
   */
  @NonNull
  public static UserCharacterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserCharacterItemBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_user_character, null, false, component);
  }
}
