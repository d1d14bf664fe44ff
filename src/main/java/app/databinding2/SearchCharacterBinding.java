/*
 * Holds typed references to six views of the activity_search_character layout: an input field, a
 * frame container, two icons, a title text and a ConstraintLayout. It also offers static inflate
 * entry points for that layout. Overloads without a component use DataBindingUtil's default
 * component and forward to deprecated overloads that pass R.layout.activity_search_character to
 * ViewDataBinding.inflateInternal. SearchCharacterBindingImpl finds the views and passes them
 * through the constructor.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralritor.user.R;

public abstract class SearchCharacterBinding extends ViewDataBinding {

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final TextView titleText;

  /**
   * SearchCharacterBindingImpl fills this with slot 1, the view registered under R.id.toolBar, not
   * with slot 0. The outer root is kept there as rootLayout2.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The parameter deleteIcon is stored as ivDel. The two ImageViews are positional, so a caller
   * that swapped backIcon and deleteIcon would still compile.
   */
  public SearchCharacterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchInput, FrameLayout frameLayout, ImageView backIcon, ImageView deleteIcon,
      TextView titleText, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.frameLayout = frameLayout;
    this.backIcon = backIcon;
    this.ivDel = deleteIcon;
    this.titleText = titleText;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static SearchCharacterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated views are added to root; otherwise root, when given,
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchCharacterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_character, root, attachToRoot, component);
  }

  @NonNull
  public static SearchCharacterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchCharacterBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_character, null, false, component);
  }
}
