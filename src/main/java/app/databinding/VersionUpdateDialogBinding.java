/*
 * Keeps the cancel, confirm, content, title and top-image views of the version_update_dialog
 * layout as final fields. The constructor maps its content and title parameters onto fields named
 * contentText and titleText. All static inflate overloads end in ViewDataBinding.inflateInternal
 * with this layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralritor.common.R;

public abstract class VersionUpdateDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView top;

  /**
   * Four of the five arguments are TextViews in the order cancel, confirm, content, title.
   * Swapping them compiles but mislabels the fields.
   */
  public VersionUpdateDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, TextView confirm, TextView content, TextView title, ImageView top) {
    super( _bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.confirm = confirm;
    this.contentText = content;
    this.titleText = title;
    this.top = top;
  }

  @NonNull
  public static VersionUpdateDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component from DataBindingUtil and passes root and attachToRoot through.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VersionUpdateDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. Otherwise root only supplies
    // layout parameters.
    return (VersionUpdateDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.version_update_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static VersionUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the root.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VersionUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the tree detached, with no parent for its layout attributes.
    return ViewDataBinding.inflateInternal(inflater, R.layout.version_update_dialog, null, false, component);
  }
}
