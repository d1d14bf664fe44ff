/*
 * Holds typed references to ten views of the item_chat_left row layout, assigned once in the
 * constructor. These include the message text, a time label, a check icon, the image-generation
 * area with its loading image, and a View named line. Every inflate overload routes to
 * inflateInternal with item_chat_left. The shorter forms fill in the default component, and the
 * inflater-only forms pass no parent and do not attach.
 */
package app.chat.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralritor.im.R;

public abstract class ItemChatLeftBinding extends ViewDataBinding {
  @NonNull
  public final ImageView characterImg;

  @NonNull
  public final ConstraintLayout chatBg;

  @NonNull
  public final ConstraintLayout clImgGenerate;

  @NonNull
  public final ImageView genImgLoading;

  @NonNull
  public final TextView generateImg;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView leftChat;

  @NonNull
  public final View line;

  @NonNull
  public final TextView removeBlur;

  @NonNull
  public final TextView tvLeftTime;

  /**
   * Parameters follow field-name order, not layout order. Because there are two ConstraintLayouts
   * and several TextViews, a swapped argument still compiles, so callers must match positions
   * exactly.
   */
  public ItemChatLeftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView characterImg, ConstraintLayout chatBg, ConstraintLayout clImgGenerate,
      ImageView genImgLoading, TextView generateImg, ImageView ivCheck, TextView leftChat, View line,
      TextView removeBlur, TextView tvLeftTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.characterImg = characterImg;
    this.chatBg = chatBg;
    this.clImgGenerate = clImgGenerate;
    this.genImgLoading = genImgLoading;
    this.generateImg = generateImg;
    this.ivCheck = ivCheck;
    this.leftChat = leftChat;
    this.line = line;
    this.removeBlur = removeBlur;
    this.tvLeftTime = tvLeftTime;
  }

  @NonNull
  public static ItemChatLeftBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, then calls the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatLeftBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot decides whether the row is added to root; when it is false, root only provides
    // layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_left, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatLeftBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // With no parent, layout_ attributes on the row's root are not turned into layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_left, null, false, component);
  }
}
