/*
 * Abstract data-binding class for the home_search layout that holds its search TextView and
 * ImageView as final fields and offers static inflate overloads. Each overload ends in
 * ViewDataBinding.inflateInternal with R.layout.home_search, which builds the concrete binding.
 * The forms without a component fill in the default one. The two-argument forms inflate without a
 * parent and never attach.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ralritor.widget.R;

public abstract class HomeSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView searchInput;

  @NonNull
  public final ImageView searchIcon;

  /**
   * Stores the views exactly as handed in; the subclass pulls them from its mapped bindings array,
   * so this parameter order must match the casts it passes.
   */
  public HomeSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView searchInput, ImageView searchIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.searchIcon = searchIcon;
  }

  /**
   * Supplies the component from DataBindingUtil.getDefaultComponent() and delegates, so every overload inflates the same layout.
   */
  @NonNull
  public static HomeSearchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeSearchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.home_search, root, attachToRoot, component);
  }

  @NonNull
  public static HomeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeSearchBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.home_search, null, false, component);
  }
}
