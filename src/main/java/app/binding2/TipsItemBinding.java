/*
 * Typed access to the three views of item_tips, plus factories that inflate it. The constructor
 * assigns imNext, imTips and tipsDes once. The overloads without a component forward the default
 * component, and the component overloads give the layout id to ViewDataBinding.inflateInternal.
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

public abstract class TipsItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imNext;

  @NonNull
  public final ImageView imTips;

  @NonNull
  public final TextView tipsDes;

  /**
   * Takes the views in name order. imNext and imTips are both ImageViews, so a swapped pair still
   * compiles.
   */
  public TipsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imNext, ImageView imTips, TextView tipsDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imNext = imNext;
    this.imTips = imTips;
    this.tipsDes = tipsDes;
  }

  @NonNull
  public static TipsItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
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
  public static TipsItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_tips, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the root view is returned unattached.
   */
  @NonNull
  public static TipsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TipsItemBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_tips, null, false, component);
  }
}
