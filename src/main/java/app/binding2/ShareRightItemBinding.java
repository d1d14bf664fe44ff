/*
 * Typed access to the three views of item_share_right, plus factories that inflate it. The
 * constructor assigns ivHead, rightChat and tvTime once. The overloads without a component forward
 * the default component, and the component overloads pass the layout id to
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

public abstract class ShareRightItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView rightChat;

  @NonNull
  public final TextView tvTime;

  /**
   * Takes the views in name order. rightChat and tvTime share the TextView type, so the compiler
   * does not catch a swap.
   */
  public ShareRightItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHead, TextView rightChat, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.rightChat = rightChat;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ShareRightItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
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
  public static ShareRightItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_share_right, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the root view is returned unattached.
   */
  @NonNull
  public static ShareRightItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareRightItemBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_share_right, null, false, component);
  }
}
