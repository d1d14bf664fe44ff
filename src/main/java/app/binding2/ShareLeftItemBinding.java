/*
 * Typed access to the three views of item_share_left, plus factories that inflate it. The
 * constructor assigns ivHead, leftChat and tvLeftTime once. The overloads without a component pass
 * the default component on, and the component overloads call ViewDataBinding.inflateInternal with
 * the layout id.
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

public abstract class ShareLeftItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView leftChat;

  @NonNull
  public final TextView tvLeftTime;

  /**
   * Takes the three views in name order. leftChat and tvLeftTime are both TextViews, so swapping
   * them compiles and nothing catches the mistake.
   */
  public ShareLeftItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHead, TextView leftChat, TextView tvLeftTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.leftChat = leftChat;
    this.tvLeftTime = tvLeftTime;
  }

  @NonNull
  public static ShareLeftItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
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
  public static ShareLeftItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_share_left, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the root view comes back unattached.
   */
  @NonNull
  public static ShareLeftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareLeftItemBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_share_left, null, false, component);
  }
}
