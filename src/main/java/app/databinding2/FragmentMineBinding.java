/*
 * Gives typed access to fragment_mine: an AppBarLayout, a LinearLayout container, a TabLayout, a
 * ViewPager2, and two nested bindings for included layouts, RoleBinding and LayoutMembersBinding.
 * Static inflate overloads fill in DataBindingUtil's default component where none is given and
 * then inflate R.layout.fragment_mine through inflateInternal. Because two fields are bindings
 * rather than views, the subclass must build those child bindings before calling this constructor.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ralritor.user.R;

public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final LayoutMembersBinding membersLayout;

  @NonNull
  public final TabLayout meTab;

  @NonNull
  public final RoleBinding roleLayout;

  @NonNull
  public final ViewPager2 searchPager;

  /**
   * searchVp is stored as searchPager. roleLayout comes before membersLayout here, though the
   * fields are declared the other way round, so positional callers must follow this parameter
   * list.
   */
  public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, LinearLayout linearContainer, RoleBinding roleLayout,
      LayoutMembersBinding membersLayout, TabLayout meTab, ViewPager2 searchVp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.linearContainer = linearContainer;
    this.roleLayout = roleLayout;
    this.membersLayout = membersLayout;
    this.meTab = meTab;
    this.searchPager = searchVp;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // Inflates detached, with no parent and no attachment.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }
}
