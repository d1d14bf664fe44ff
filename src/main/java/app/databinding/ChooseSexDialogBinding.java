/*
 * Holds typed references to the views of the dialog_choose_sex_ layout, so callers can reach the
 * close icon, the radio group and its three options, the confirm text and the title without
 * looking them up. Every static inflate overload ends in ViewDataBinding.inflateInternal, which
 * builds the view tree and returns the concrete binding. The constructor only stores the views it
 * is handed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralritor.common.R;

/**
 * Abstract so that inflateInternal can return whichever implementing class is registered for this
 * layout. That class passes each view in this constructor's positional order.
 */
public abstract class ChooseSexDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  @NonNull
  public final RadioButton rbReal;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount is passed up to ViewDataBinding, which uses it to size its table of observed
   * fields. The views are stored exactly as given, so a caller that swaps two same-typed
   * arguments, such as rbMale and rbReal, gets mislabeled fields with no error.
   */
  public ChooseSexDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, RadioGroup radioGroup, RadioButton rbFemale, RadioButton rbMale,
      RadioButton rbReal, TextView sure, TextView title) {
    super( _bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.radioGroup = radioGroup;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.rbReal = rbReal;
    this.sure = sure;
    this.title = title;
  }

  @NonNull
  public static ChooseSexDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which stays null unless
    // setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChooseSexDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout parameters for the inflated top view. With attachToRoot true, the
    // new tree is also added to root.
    return (ChooseSexDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_choose_sex_, root, attachToRoot, component);
  }

  @NonNull
  public static ChooseSexDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChooseSexDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the tree stays detached and its top-level layout
    // attributes have no parent to resolve against.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_choose_sex_, null, false, component);
  }
}
