/*
 * Holds typed references to the seven identified views of the fragment price-pay layout and offers
 * static factories that inflate R.layout.fragment_price_pay. Each overload ends in
 * ViewDataBinding.inflateInternal, whose result is the concrete subclass. That subclass resolves
 * the views by id and passes them, in alphabetical field order, through the constructor into final
 * fields.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralritor.user.R;

public abstract class FragmentPricePayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final TextView imgLimit;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout lyPrivileges;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final TextView msgLimit;

  @NonNull
  public final ImageView popular;

  /**
   * Three TextView parameters (imgLimit, memberName, msgLimit) and two ImageViews share types, so
   * the subclass must match this order exactly; a swap compiles but binds the wrong view.
   */
  public FragmentPricePayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBg, TextView imgLimit, ImageView ivBg, LinearLayout lyPrivileges,
      TextView memberName, TextView msgLimit, ImageView popular) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBg = clBg;
    this.imgLimit = imgLimit;
    this.ivBg = ivBg;
    this.lyPrivileges = lyPrivileges;
    this.memberName = memberName;
    this.msgLimit = msgLimit;
    this.popular = popular;
  }

  @NonNull
  public static FragmentPricePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component from DataBindingUtil; otherwise identical to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPricePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast depends on inflateInternal producing the binding registered for
    // R.layout.fragment_price_pay.
    return (FragmentPricePayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_price_pay, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPricePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPricePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root is created detached and must be attached by the caller.
    return (FragmentPricePayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_price_pay, null, false, component);
  }
}
