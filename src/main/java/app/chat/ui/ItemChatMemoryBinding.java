/*
 * Gives typed access to the two TextViews of the item_chat_memory row, memory and tvMemoryTime,
 * set once in the constructor. Every inflate overload ends in inflateInternal with that layout.
 * The shorter forms supply DataBindingUtil's default component, and the inflater-only forms use no
 * parent.
 */
package app.chat.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralritor.im.R;

public abstract class ItemChatMemoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView memory;

  @NonNull
  public final TextView tvMemoryTime;

  /**
   * The order is memory, then tvMemoryTime; both are TextViews, so swapping them still compiles
   * but crosses the fields.
   */
  public ItemChatMemoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView memory, TextView tvMemoryTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.memory = memory;
    this.tvMemoryTime = tvMemoryTime;
  }

  @NonNull
  public static ItemChatMemoryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatMemoryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When attachToRoot is false, root only supplies layout params and the returned view is not
    // added.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_memory, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatMemoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatMemoryBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // With no parent, layout_ attributes on the row's root are not applied as layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_memory, null, false, component);
  }
}
