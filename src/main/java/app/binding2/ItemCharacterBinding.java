/*
 * Abstract data-binding class for the item_character layout, holding twelve final view fields: a
 * card, three ConstraintLayouts, three ImageViews, a FlexboxLayout and four TextViews. All static
 * inflate overloads end in ViewDataBinding.inflateInternal with R.layout.item_character, which
 * creates the concrete subclass. The component-free forms supply DataBindingUtil's default
 * component, and the forms without a parent pass null and do not attach.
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

import com.google.android.flexbox.FlexboxLayout;
import com.ralritor.widget.R;

public abstract class ItemCharacterBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clHome;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout subLayout;

  @NonNull
  public final ImageView chatIcon;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView memberOnlyIcon;

  @NonNull
  public final TextView nsfwLabel;

  @NonNull
  public final FlexboxLayout tagsLayout;

  @NonNull
  public final TextView chatText;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView titleText;

  /**
   * Each parameter is stored unchanged. The subclass supplies them from its mapped bindings array,
   * so adding a view means extending this parameter list and the subclass's casts together.
   */
  public ItemCharacterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ConstraintLayout clHome, ConstraintLayout rootLayout,
      ConstraintLayout subLayout, ImageView chatIcon, ImageView coverImage,
      ImageView memberOnlyIcon, TextView nsfwLabel, FlexboxLayout tagsLayout, TextView chatText,
      TextView description, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.clHome = clHome;
    this.rootLayout = rootLayout;
    this.subLayout = subLayout;
    this.chatIcon = chatIcon;
    this.coverImage = coverImage;
    this.memberOnlyIcon = memberOnlyIcon;
    this.nsfwLabel = nsfwLabel;
    this.tagsLayout = tagsLayout;
    this.chatText = chatText;
    this.description = description;
    this.titleText = titleText;
  }

  /**
   * Supplies the component from DataBindingUtil.getDefaultComponent() and delegates to the overload that inflates
   * item_character.
   */
  @NonNull
  public static ItemCharacterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCharacterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal's generic return type lets the result come back as ItemCharacterBinding with
    // no cast written here.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_character, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCharacterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCharacterBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // Inflates with no parent and without attaching; the caller adds the root to a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_character, null, false, component);
  }
}
