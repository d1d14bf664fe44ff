/*
 * Collects the nine views of the unlock_image layout (title and message texts, cancel and sure
 * actions, a reminder row with a check icon and note, and two further texts) into final fields set
 * by the constructor. Each static inflate overload funnels into ViewDataBinding.inflateInternal
 * with this layout. The non-deprecated overloads add the default binding component.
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
import androidx.databinding.ViewDataBinding;

import com.ralritor.common.R;

public abstract class UnlockImageBinding extends ViewDataBinding {
  @NonNull
  public final TextView basicNormalDialogMsg;

  @NonNull
  public final TextView basicNormalDialogTitle;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout lyRemind;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvNote;

  /**
   * Most of these are TextViews, so the compiler cannot catch a swapped pair. The positional order
   * must match exactly what an implementing class passes.
   */
  public UnlockImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView basicNormalDialogMsg, TextView basicNormalDialogTitle, TextView cancel,
      ImageView ivCheck, LinearLayout lyRemind, TextView sure, TextView tv, TextView tvMember,
      TextView tvNote) {
    super( _bindingComponent, _root, _localFieldCount);
    this.basicNormalDialogMsg = basicNormalDialogMsg;
    this.basicNormalDialogTitle = basicNormalDialogTitle;
    this.cancel = cancel;
    this.ivCheck = ivCheck;
    this.lyRemind = lyRemind;
    this.sure = sure;
    this.tv = tv;
    this.tvMember = tvMember;
    this.tvNote = tvNote;
  }

  @NonNull
  public static UnlockImageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Forwards root and attachToRoot with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnlockImageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root provides layout parameters for the top view. With attachToRoot true, the tree is also
    // added to root.
    return (UnlockImageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.unlock_image, root, attachToRoot, component);
  }

  @NonNull
  public static UnlockImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnlockImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false leave the tree unattached, and its top-level layout attributes have no parent
    // to resolve against.
    return ViewDataBinding.inflateInternal(inflater, R.layout.unlock_image, null, false, component);
  }
}
