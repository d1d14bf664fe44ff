/*
 * Gives typed access to the welcome row's four views, set once in the constructor: the TextView
 * characterDes, the ImageView characterImg, and the TextViews characterName and createName. Every
 * inflate overload reaches inflateInternal with item_chat_welcome. The shorter forms fill in the
 * default component, and the inflater-only pair inflates with no parent and does not attach.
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

public abstract class ItemChatWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView characterDes;

  @NonNull
  public final ImageView characterImg;

  @NonNull
  public final TextView characterName;

  @NonNull
  public final TextView createName;

  /**
   * The order is characterDes, characterImg, characterName, createName; three are TextViews, so
   * misplacing one still compiles.
   */
  public ItemChatWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView characterDes, ImageView characterImg, TextView characterName, TextView createName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.characterDes = characterDes;
    this.characterImg = characterImg;
    this.characterName = characterName;
    this.createName = createName;
  }

  @NonNull
  public static ItemChatWelcomeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatWelcomeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When attachToRoot is false, root only provides layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_welcome, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatWelcomeBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // With no parent, layout_ attributes on the row's root are not applied.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_welcome, null, false, component);
  }
}
