/*
 * Exposes the title, avatar, container, scroll view and message views of the dialog_conversation
 * layout as final fields, each set once in the constructor. The two non-deprecated inflate
 * overloads supply the default binding component and delegate to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal with this layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.ralritor.common.R;

public abstract class ConversationDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters arrive as titleText, avatarImage, container, scrollView, messageText, which differs
   * from the field declaration order. Assignment is by name, so an implementing class must follow
   * this parameter order, not the field order.
   */
  public ConversationDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView avatarImage, LinearLayout container,
      NestedScrollView scrollView, TextView messageText) {
    super( _bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.avatarImage = avatarImage;
    this.container = container;
    this.scrollView = scrollView;
    this.messageText = messageText;
  }

  @NonNull
  public static ConversationDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // root and attachToRoot pass straight through; only the default component is added.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConversationDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast succeeds when the class inflateInternal returns for dialog_conversation is a
    // subclass of this type.
    return (ConversationDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_conversation, root, attachToRoot, component);
  }

  @NonNull
  public static ConversationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, using the default component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConversationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated tree detached, so the caller must add
    // binding.getRoot() to a window or container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_conversation, null, false, component);
  }
}
