/*
 * Holds typed references to the thirty-two identified views of the price-pay screen layout and
 * offers static factories that inflate R.layout.activity_price_pay. Each inflate overload ends in
 * ViewDataBinding.inflateInternal, which builds the concrete subclass. That subclass resolves
 * every view by id and passes them all through the constructor into final fields. Screens then
 * read the views from these fields instead of calling findViewById.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralritor.common.widget.VpSwipeRefreshLayout;
import com.ralritor.user.R;
import com.ralritor.widget.YxToolbar;

public abstract class ActivityPricePayBinding extends ViewDataBinding {
  /**
   * Like every field below, assigned once in the constructor and never reassigned, so a binding
   * always refers to the views of the tree it was built from.
   */
  @NonNull
  public final ConstraintLayout annually;

  @NonNull
  public final ConstraintLayout annuallyCoins;

  @NonNull
  public final TextView annuallyMoney;

  @NonNull
  public final TextView annuallyMoney1;

  @NonNull
  public final TextView annuallyMoney2;

  @NonNull
  public final TextView annuallyName;

  @NonNull
  public final TextView annuallySave;

  @NonNull
  public final ConstraintLayout clCultivate;

  @NonNull
  public final ConstraintLayout coins;

  @NonNull
  public final TextView continuePay;

  @NonNull
  public final RecyclerView indicatorRecyclerView;

  @NonNull
  public final LinearLayout ly;

  @NonNull
  public final LinearLayout lyBottom;

  @NonNull
  public final LinearLayout lyPrivileges;

  @NonNull
  public final ImageView mAdd;

  @NonNull
  public final ImageView mCoins;

  @NonNull
  public final TextView mTvCoins;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView money1;

  @NonNull
  public final TextView money2;

  @NonNull
  public final ConstraintLayout monthly;

  @NonNull
  public final TextView name;

  @NonNull
  public final ConstraintLayout pay;

  @NonNull
  public final TextView payNote;

  @NonNull
  public final TextView save;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final VpSwipeRefreshLayout swp;

  @NonNull
  public final YxToolbar toolBar;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageView yAdd;

  @NonNull
  public final ImageView yCoins;

  @NonNull
  public final TextView yTvCoins;

  /**
   * Parameters follow the alphabetical order of the field names, not the slot numbers used by the
   * subclass. Many share a type (TextView, ConstraintLayout, ImageView), so passing two of them in
   * swapped order would still compile yet store the wrong view in each field.
   */
  public ActivityPricePayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout annually, ConstraintLayout annuallyCoins, TextView annuallyMoney,
      TextView annuallyMoney1, TextView annuallyMoney2, TextView annuallyName,
      TextView annuallySave, ConstraintLayout clCultivate, ConstraintLayout coins,
      TextView continuePay, RecyclerView indicatorRecyclerView, LinearLayout ly,
      LinearLayout lyBottom, LinearLayout lyPrivileges, ImageView mAdd, ImageView mCoins,
      TextView mTvCoins, TextView money, TextView money1, TextView money2,
      ConstraintLayout monthly, TextView name, ConstraintLayout pay, TextView payNote,
      TextView save, NestedScrollView scrollView, VpSwipeRefreshLayout swp, YxToolbar toolBar,
      ViewPager viewPager, ImageView yAdd, ImageView yCoins, TextView yTvCoins) {
    super(_bindingComponent, _root, _localFieldCount);
    this.annually = annually;
    this.annuallyCoins = annuallyCoins;
    this.annuallyMoney = annuallyMoney;
    this.annuallyMoney1 = annuallyMoney1;
    this.annuallyMoney2 = annuallyMoney2;
    this.annuallyName = annuallyName;
    this.annuallySave = annuallySave;
    this.clCultivate = clCultivate;
    this.coins = coins;
    this.continuePay = continuePay;
    this.indicatorRecyclerView = indicatorRecyclerView;
    this.ly = ly;
    this.lyBottom = lyBottom;
    this.lyPrivileges = lyPrivileges;
    this.mAdd = mAdd;
    this.mCoins = mCoins;
    this.mTvCoins = mTvCoins;
    this.money = money;
    this.money1 = money1;
    this.money2 = money2;
    this.monthly = monthly;
    this.name = name;
    this.pay = pay;
    this.payNote = payNote;
    this.save = save;
    this.scrollView = scrollView;
    this.swp = swp;
    this.toolBar = toolBar;
    this.viewPager = viewPager;
    this.yAdd = yAdd;
    this.yCoins = yCoins;
    this.yTvCoins = yTvCoins;
  }

  /**
   * Uses the default component from DataBindingUtil, making this the same as the four-argument
   * overload called with that component.
   */
  @NonNull
  public static ActivityPricePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated in favour of the overloads without a component; the component is forwarded
   * unchanged.
   */
  @Deprecated
  @NonNull
  public static ActivityPricePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal builds the binding class registered for this layout
    // id.
    return (ActivityPricePayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_price_pay, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPricePayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the layout is inflated detached; the caller must add the root view to
    // a hierarchy or set it as content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPricePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root element's XML layout attributes are not
    // turned into LayoutParams here.
    return (ActivityPricePayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_price_pay, null, false, component);
  }
}
