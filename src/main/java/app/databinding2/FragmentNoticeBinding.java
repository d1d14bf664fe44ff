/*
 * Exposes an included NoContentBinding, a SwipeRefreshLayout and a RecyclerView from
 * fragment_notice. Static inflate overloads supply DataBindingUtil's default component when none
 * is given and inflate R.layout.fragment_notice through inflateInternal. noContent is a child
 * binding, so the subclass builds it before calling this constructor.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.NoContentBinding;

import com.ralritor.user.R;

public abstract class FragmentNoticeBinding extends ViewDataBinding {
  @NonNull
  public final NoContentBinding noContent;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * ryNotice is stored as recyclerView, and noContent must already be a built binding, not a plain
   * view.
   */
  public FragmentNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoContentBinding noContent, SwipeRefreshLayout refreshLayout, RecyclerView ryNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noContent = noContent;
    this.refreshLayout = refreshLayout;
    this.recyclerView = ryNotice;
  }

  @NonNull
  public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentNoticeBinding>inflateInternal(inflater, R.layout.fragment_notice, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // No parent is given, so the caller attaches getRoot() itself.
    return ViewDataBinding.<FragmentNoticeBinding>inflateInternal(inflater, R.layout.fragment_notice, null, false, component);
  }
}
