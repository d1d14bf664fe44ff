/*
 * Exposes the RecyclerView, save TextView and YxToolbar of the activity_language layout as final
 * fields and builds such a binding through static inflate overloads. The overloads without a
 * component supply DataBindingUtil's default component and forward to the overloads that take one.
 * Those call ViewDataBinding.inflateInternal with R.layout.activity_language. A subclass finds the
 * views and passes them to the constructor, so each field is set once and never reassigned.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralritor.user.R;
import com.ralritor.widget.YxToolbar;

public abstract class ActivityLanguageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView save;

  @NonNull
  public final YxToolbar toolBar;

  /**
   * The views come in already located in the inflated tree, and _localFieldCount is passed to the
   * base class as the number of observed local fields.
   */
  public ActivityLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView save, YxToolbar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.save = save;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityLanguageBinding>inflateInternal(inflater, R.layout.activity_language, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // A null parent with attachToRoot false inflates the layout detached, so the caller must place
    // getRoot() into a view tree itself.
    return ViewDataBinding.<ActivityLanguageBinding>inflateInternal(inflater, R.layout.activity_language, null, false, component);
  }
}
