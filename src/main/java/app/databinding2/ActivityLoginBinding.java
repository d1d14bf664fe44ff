/*
 * Gives direct access to the views of the activity_login layout through final fields: images,
 * texts, ConstraintLayout rows, the email EditText and the NestedScrollView container. It also
 * provides static inflate overloads for that layout. The overloads without a component fill in
 * DataBindingUtil's default component and delegate to the component-taking overloads, which
 * inflate R.layout.activity_login through ViewDataBinding.inflateInternal. A subclass locates the
 * views and hands them to the constructor in parameter order.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralritor.user.R;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView copy;

  @NonNull
  public final TextView des;

  @NonNull
  public final ConstraintLayout disCordLogin;

  @NonNull
  public final TextView discordTV;

  /**
   * emailInput is the input field. email is a ConstraintLayout, not text.
   */
  @NonNull
  public final EditText emailInput;

  @NonNull
  public final ConstraintLayout email;

  @NonNull
  public final ConstraintLayout googleLogin;

  @NonNull
  public final TextView googleTV;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivDiscord;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ImageView ivGoogle;

  @NonNull
  public final TextView loginDesText;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView title;

  /**
   * Parameters are matched by position, not by name. etEmail lands in emailInput, loginDes lands
   * in loginDesText, and the ConstraintLayout email comes just before etEmail. Many arguments
   * share a type, for example des, copy and loginDes are all TextViews, so swapping two of them
   * still compiles and runs but wires the wrong views.
   */
  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, TextView copy, TextView des, ConstraintLayout disCordLogin,
      TextView discordTV, ConstraintLayout email, EditText etEmail, ConstraintLayout googleLogin,
      TextView googleTV, ImageView icon, ImageView ivDiscord, ImageView ivEmail, ImageView ivGoogle,
      TextView loginDes, NestedScrollView scroll, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.copy = copy;
    this.des = des;
    this.disCordLogin = disCordLogin;
    this.discordTV = discordTV;
    this.email = email;
    this.emailInput = etEmail;
    this.googleLogin = googleLogin;
    this.googleTV = googleTV;
    this.icon = icon;
    this.ivDiscord = ivDiscord;
    this.ivEmail = ivEmail;
    this.ivGoogle = ivGoogle;
    this.loginDesText = loginDes;
    this.scroll = scroll;
    this.title = title;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The default component is whatever DataBindingUtil currently holds, so this overload and the
    // explicit one behave alike when that component is passed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // With a null parent and attachToRoot false, the inflated tree is not attached anywhere, and
    // its layout params are not resolved against a parent.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }
}
