/*
 * Holds final references to the twelve views of the dialog_share_memory layout: a close icon, a
 * title, a LinearLayout exposed as memoryLayout, a bottom ConstraintLayout, an icon, four text
 * lines t1 to t4, an ocrd image, and share-link and save texts. The constructor only copies its
 * arguments into these fields. Each static inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralritor.common.R;

public abstract class ShareMemoryDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivClose;

  /**
   * Filled from the constructor parameter lyMemory, which is also the layout id; only the field
   * name differs.
   */
  @NonNull
  public final LinearLayout memoryLayout;

  @NonNull
  public final ImageView ocrd;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView shareLink;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t2;

  @NonNull
  public final TextView t3;

  @NonNull
  public final TextView t4;

  @NonNull
  public final TextView title;

  /**
   * Twelve views in a fixed positional order. t1 to t4 and several others are all TextViews, so
   * passing them in the wrong order compiles and silently swaps the fields.
   */
  public ShareMemoryDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBottom, ImageView icon, ImageView ivClose, LinearLayout lyMemory,
      ImageView ocrd, TextView save, TextView shareLink, TextView t1, TextView t2, TextView t3,
      TextView t4, TextView title) {
    super( _bindingComponent, _root, _localFieldCount);
    this.clBottom = clBottom;
    this.icon = icon;
    this.ivClose = ivClose;
    this.memoryLayout = lyMemory;
    this.ocrd = ocrd;
    this.save = save;
    this.shareLink = shareLink;
    this.t1 = t1;
    this.t2 = t2;
    this.t3 = t3;
    this.t4 = t4;
    this.title = title;
  }

  @NonNull
  public static ShareMemoryDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component from DataBindingUtil and forwards the other arguments unchanged.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareMemoryDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is added to root. Otherwise root only supplies layout
    // parameters for the top view.
    return (ShareMemoryDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_share_memory, root, attachToRoot, component);
  }

  @NonNull
  public static ShareMemoryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned binding's root is detached.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareMemoryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the tree unattached, so the caller must place
    // binding.getRoot() itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_share_memory, null, false, component);
  }
}
