/*
 * Gives typed access to the picture row's ImageView chatImg, a TextView named show and the time
 * label tvImgTime, set once in the constructor. Every inflate overload reaches inflateInternal
 * with item_chat_pic. The shorter forms fill in the default component, and the inflater-only pair
 * inflates with no parent and does not attach.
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

public abstract class ItemChatPicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chatImg;

  @NonNull
  public final TextView show;

  @NonNull
  public final TextView tvImgTime;

  /**
   * The order is chatImg, show, tvImgTime; show and tvImgTime are both TextViews, so a swap
   * compiles but crosses them.
   */
  public ItemChatPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chatImg, TextView show, TextView tvImgTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatImg = chatImg;
    this.show = show;
    this.tvImgTime = tvImgTime;
  }

  @NonNull
  public static ItemChatPicBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatPicBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When attachToRoot is false, root only supplies layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_pic, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatPicBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // With no parent, layout_ attributes on the row's root are not applied.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_pic, null, false, component);
  }
}
