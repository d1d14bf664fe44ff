/*
 * Abstract data-binding class for the item_album layout, exposing its card, two ConstraintLayouts,
 * cover image, mask view and two TextViews as final fields. All static inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.item_album. The single-argument and component-only
 * forms pass a null parent and false for attaching. The forms without a component fill in
 * DataBindingUtil's default.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralritor.widget.R;

public abstract class ItemAlbumBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clHome;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final View mask;

  @NonNull
  public final TextView showLabel;

  /**
   * Fields are assigned straight from the parameters. rootLayout is the layout's root view, while
   * the rest come from id lookups done by the subclass, whose casts must follow this parameter
   * order.
   */
  public ItemAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ConstraintLayout clHome, ConstraintLayout rootLayout,
      TextView description, ImageView coverImage, View mask, TextView showLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.clHome = clHome;
    this.rootLayout = rootLayout;
    this.description = description;
    this.coverImage = coverImage;
    this.mask = mask;
    this.showLabel = showLabel;
  }

  /**
   * Supplies the component from DataBindingUtil.getDefaultComponent() and delegates, so both overloads inflate item_album.
   */
  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_album, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // With a null parent, no parent-generated layout params are applied to the root, and the
    // caller must add it to a container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_album, null, false, component);
  }
}
