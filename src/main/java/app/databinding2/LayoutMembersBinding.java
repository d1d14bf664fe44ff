/*
 * Holds typed references to the eleven views of the layout_members layout: three icons, five text
 * views and three ConstraintLayout groups, one of which is the layout root. The static inflate
 * overloads without a component use DataBindingUtil's default component and forward to deprecated
 * overloads that pass R.layout.layout_members to ViewDataBinding.inflateInternal.
 * LayoutMembersBindingImpl builds the instance and supplies each view through the constructor.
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

public abstract class LayoutMembersBinding extends ViewDataBinding {

  @NonNull
  public final ImageView bonusIcon;

  @NonNull
  public final TextView bonusesNameText;

  @NonNull
  public final TextView getCoinsText;

  @NonNull
  public final TextView renewalTimeText;

  @NonNull
  public final ImageView shipIcon;

  @NonNull
  public final TextView shipNameText;

  @NonNull
  public final TextView upgradeText;

  /**
   * Filled from the constructor parameter userMoreIcon, so the field and parameter names differ.
   */
  @NonNull
  public final ImageView userMore;

  /**
   * Receives the layout's root view, slot 0 in LayoutMembersBindingImpl, so that subclass keeps no
   * root field of its own.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout vipBottomLayout;

  @NonNull
  public final ConstraintLayout vipTopLayout;

  /**
   * All eleven views arrive by position and each is an ImageView, TextView or ConstraintLayout. If
   * two views of the same type are swapped, the code still compiles but the wrong view is bound.
   */
  public LayoutMembersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bonusIcon, TextView bonusesNameText, TextView getCoinsText,
      TextView renewalTimeText, ImageView shipIcon, TextView shipNameText, TextView upgradeText,
      ImageView userMoreIcon, ConstraintLayout rootLayout, ConstraintLayout vipBottomLayout,
      ConstraintLayout vipTopLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bonusIcon = bonusIcon;
    this.bonusesNameText = bonusesNameText;
    this.getCoinsText = getCoinsText;
    this.renewalTimeText = renewalTimeText;
    this.shipIcon = shipIcon;
    this.shipNameText = shipNameText;
    this.upgradeText = upgradeText;
    this.userMore = userMoreIcon;
    this.rootLayout = rootLayout;
    this.vipBottomLayout = vipBottomLayout;
    this.vipTopLayout = vipTopLayout;
  }

  @NonNull
  public static LayoutMembersBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated views are added to root; otherwise root, when given,
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMembersBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_members, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMembersBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // Inflates detached, with no parent, so the root gets no layout parameters from a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_members, null, false, component);
  }
}
