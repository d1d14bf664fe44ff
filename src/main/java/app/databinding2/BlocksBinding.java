/*
 * Holds typed references to the TabLayout, YxToolbar and ViewPager2 of the activity_blocks layout
 * and offers static inflate entry points for it. Overloads without a component fetch
 * DataBindingUtil's default component and forward to the deprecated ones, which pass
 * R.layout.activity_blocks to ViewDataBinding.inflateInternal. BlocksBindingImpl then locates the
 * views and stores them through the constructor.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ralritor.user.R;
import com.ralritor.widget.YxToolbar;

public abstract class BlocksBinding extends ViewDataBinding {

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final YxToolbar toolBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Views are taken by position as tab strip, toolbar, pager. This differs from the slot order in
   * BlocksBindingImpl, so each argument there is picked out by slot index.
   */
  public BlocksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, YxToolbar toolBar, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static BlocksBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BlocksBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_blocks, root, attachToRoot, component);
  }

  @NonNull
  public static BlocksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BlocksBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // Inflates with no parent and no attachment, so the root view gets no layout parameters from a
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_blocks, null, false, component);
  }
}
