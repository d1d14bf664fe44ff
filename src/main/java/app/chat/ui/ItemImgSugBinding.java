/*
 * Gives typed access to the image suggestion item's root ConstraintLayout and its sugText
 * TextView, set once in the constructor. Every inflate overload ends in inflateInternal with
 * item_img_sug. The shorter forms supply DataBindingUtil's default component, and the
 * inflater-only pair inflates with no parent and does not attach.
 */
package app.chat.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralritor.im.R;

public abstract class ItemImgSugBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView sugText;

  /**
   * rootLayout arrives as a constructor argument, so whoever builds this binding must pass the
   * layout's root ConstraintLayout in that position.
   */
  public ItemImgSugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView sugText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.sugText = sugText;
  }

  @NonNull
  public static ItemImgSugBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemImgSugBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When attachToRoot is false, root only supplies layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_img_sug, root, attachToRoot, component);
  }

  @NonNull
  public static ItemImgSugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemImgSugBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // With no parent, layout_ attributes on the item's root are not applied as layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_img_sug, null, false, component);
  }
}
