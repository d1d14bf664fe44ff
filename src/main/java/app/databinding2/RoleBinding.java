/*
 * Holds typed references to ten named views of the layout_role layout: three ConstraintLayout
 * groups, four text views and three icons. Overloads without a component use DataBindingUtil's
 * default component and forward to deprecated overloads that pass R.layout.layout_role to
 * ViewDataBinding.inflateInternal. RoleBindingImpl finds the views, supplies them through the
 * constructor and keeps the layout root in a field of its own.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralritor.user.R;

public abstract class RoleBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout numberLayout;

  @NonNull
  public final ConstraintLayout userLayout;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final ImageView headIcon;

  @NonNull
  public final TextView picReplyText;

  @NonNull
  public final ImageView rushRightIcon;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final ConstraintLayout userInfoLayout;

  /**
   * Set from the constructor parameter userNameText, so the field and parameter names differ.
   */
  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView settingIcon;

  /**
   * Views are positional, and several neighbours share a type. A subclass that passes two
   * TextViews or two ConstraintLayouts in swapped order still compiles but binds the wrong views.
   */
  public RoleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout numberLayout, ConstraintLayout userLayout, TextView coinText,
      ImageView headIcon, TextView picReplyText, ImageView rushRightIcon, TextView replyText,
      ConstraintLayout userInfoLayout, TextView userNameText, ImageView settingIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.numberLayout = numberLayout;
    this.userLayout = userLayout;
    this.coinText = coinText;
    this.headIcon = headIcon;
    this.picReplyText = picReplyText;
    this.rushRightIcon = rushRightIcon;
    this.replyText = replyText;
    this.userInfoLayout = userInfoLayout;
    this.userName = userNameText;
    this.settingIcon = settingIcon;
  }

  @NonNull
  public static RoleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated views are added to root; otherwise root, when given,
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RoleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_role, root, attachToRoot, component);
  }

  @NonNull
  public static RoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RoleBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // Inflates detached, with no parent, so the root gets no layout parameters from a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_role, null, false, component);
  }
}
