/*
 * Holds typed references to the views of the account screen layout and offers static factories
 * that inflate that layout. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_account, which builds the concrete subclass. That subclass finds the views and
 * passes them into the constructor, which stores them in final fields that callers read directly
 * instead of looking views up by id.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralritor.user.R;
import com.ralritor.widget.YxToolbar;

public abstract class ActivityAccountBinding extends ViewDataBinding {
  @NonNull
  public final TextView email;

  @NonNull
  public final TextView emailDes;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final YxToolbar toolBar;

  @NonNull
  public final TextView userName;

  /**
   * Receives the views already located and cast by the concrete subclass, in exactly this
   * parameter order; _localFieldCount goes to the base class unchanged.
   */
  public ActivityAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView email, TextView emailDes, ImageView emailIcon, ImageView ivHead, YxToolbar toolBar,
      TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.email = email;
    this.emailDes = emailDes;
    this.emailIcon = emailIcon;
    this.ivHead = ivHead;
    this.toolBar = toolBar;
    this.userName = userName;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so this call behaves like the four-argument
    // overload given that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAccountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root is not added to any
    // ViewGroup and the caller must attach it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityAccountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_account, null, false, component);
  }
}
