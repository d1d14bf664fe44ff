/*
 * Holds typed references to the frame container, title text and YxToolbar of the activity_album
 * layout, and offers static inflate entry points for it. The overloads without a component fetch
 * DataBindingUtil's default component and forward to the deprecated ones, which pass
 * R.layout.activity_album to ViewDataBinding.inflateInternal. AlbumActivityBindingImpl finds the
 * views and fills the final fields through the constructor.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralritor.user.R;
import com.ralritor.widget.YxToolbar;

public abstract class AlbumActivityBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final YxToolbar toolBar;

  /**
   * Views are positional, so a subclass must pass them in exactly this order;
   * AlbumActivityBindingImpl passes _localFieldCount as zero.
   */
  public AlbumActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, TextView titleText, YxToolbar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.titleText = titleText;
    this.toolBar = toolBar;
  }

  @NonNull
  public static AlbumActivityBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated hierarchy is added to root; otherwise root, if given,
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlbumActivityBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_album, root, attachToRoot, component);
  }

  @NonNull
  public static AlbumActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlbumActivityBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_album, null, false, component);
  }
}
