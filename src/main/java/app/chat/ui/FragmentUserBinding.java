/*
 * Exposes the three views of the fragment_user layout as final fields set once by the constructor:
 * the included no-content binding, a SwipeRefreshLayout and a RecyclerView. Every static inflate
 * overload ends in inflateInternal with that layout. Overloads without a component pass the
 * default component from DataBindingUtil. The inflater-only forms inflate with no parent and do
 * not attach.
 */
package app.chat.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.NoContentBinding;

public abstract class FragmentUserBinding extends ViewDataBinding {
  @NonNull
  public final NoContentBinding noContent;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount is passed straight to the base class, which uses it to track the observed
   * fields.
   */
  public FragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoContentBinding noContent, SwipeRefreshLayout refresh, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noContent = noContent;
    this.refresh = refresh;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Resolves the default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When attachToRoot is false, the parent only supplies layout params and the returned view is
    // not added to it.
    return ViewDataBinding.inflateInternal(inflater, com.ralritor.im.R.layout.fragment_user, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // With no parent, layout_ attributes on the layout's root are not turned into layout params.
    return ViewDataBinding.inflateInternal(inflater, com.ralritor.im.R.layout.fragment_user, null, false, component);
  }
}
