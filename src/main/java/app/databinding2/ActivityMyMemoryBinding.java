/*
 * Exposes a FrameLayout container and a YxToolbar from activity_my_memory as final fields, and
 * creates bindings for that layout through static inflate overloads. The overloads without a
 * component pass DataBindingUtil's default component on to the overloads that take one, and those
 * call inflateInternal with R.layout.activity_my_memory.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralritor.user.R;
import com.ralritor.widget.YxToolbar;

public abstract class ActivityMyMemoryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final YxToolbar toolbar;

  /**
   * Both views are passed in already found, so a subclass must pass them in this order, container
   * first.
   */
  public ActivityMyMemoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, YxToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityMyMemoryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyMemoryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityMyMemoryBinding>inflateInternal(inflater, R.layout.activity_my_memory, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyMemoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyMemoryBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // Inflates without a parent, so the result is detached until the caller adds getRoot() to a
    // hierarchy.
    return ViewDataBinding.<ActivityMyMemoryBinding>inflateInternal(inflater, R.layout.activity_my_memory, null, false, component);
  }
}
