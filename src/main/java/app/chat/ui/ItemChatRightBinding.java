/*
 * Gives typed access to the right-side chat row's check icon, message text and time label, set
 * once in the constructor. Every inflate overload ends in inflateInternal with item_chat_right.
 * The shorter forms supply DataBindingUtil's default component, and the inflater-only forms pass
 * no parent and do not attach.
 */
package app.chat.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralritor.im.R;

public abstract class ItemChatRightBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView rightChat;

  @NonNull
  public final TextView tvTime;

  /**
   * The order is ivCheck, rightChat, tvTime; the two TextViews can be swapped without a compile
   * error, so keep the positions exact.
   */
  public ItemChatRightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCheck, TextView rightChat, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.rightChat = rightChat;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemChatRightBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatRightBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When attachToRoot is false, root only supplies layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_right, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatRightBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // With no parent, layout_ attributes on the row's root are not applied.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_right, null, false, component);
  }
}
