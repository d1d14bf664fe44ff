/*
 * Abstract data-binding class for the item_memory_character layout, holding fourteen final view
 * fields, including the root ConstraintLayout. Arguments are stored unchanged, but two land under
 * other names: collectTags becomes likeTag and lyMemory becomes memoryContentLayout. All static
 * inflate overloads end in ViewDataBinding.inflateInternal with R.layout.item_memory_character.
 * Those without a component use DataBindingUtil's default, and those without a parent pass null
 * and never attach.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralritor.widget.HeadView;
import com.ralritor.widget.R;
import com.ralritor.widget.TagView;

public abstract class ItemMemoryCharacterBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clMemoryName;

  @NonNull
  public final TagView likeTag;

  @NonNull
  public final HeadView leftHead;

  @NonNull
  public final TextView leftName;

  @NonNull
  public final ImageView line;

  @NonNull
  public final LinearLayout memoryContentLayout;

  @NonNull
  public final TextView memoryName;

  @NonNull
  public final TextView memoryTotal;

  @NonNull
  public final HeadView rightHead;

  @NonNull
  public final TextView rightName;

  @NonNull
  public final ImageView firstTag;

  @NonNull
  public final ImageView thirdTag;

  /**
   * Parameter order decides which slot of the subclass's bindings array each field receives. For
   * example, the fourth view argument, collectTags, comes from bindings[8], the R.id.collect slot,
   * cast to TagView.
   */
  public ItemMemoryCharacterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clLayout, ConstraintLayout rootLayout, ConstraintLayout clMemoryName,
      TagView collectTags, HeadView leftHead, TextView leftName, ImageView line,
      LinearLayout lyMemory, TextView memoryName, TextView memoryTotal, HeadView rightHead,
      TextView rightName, ImageView firstTag, ImageView thirdTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLayout = clLayout;
    this.rootLayout = rootLayout;
    this.clMemoryName = clMemoryName;
    this.likeTag = collectTags;
    this.leftHead = leftHead;
    this.leftName = leftName;
    this.line = line;
    this.memoryContentLayout = lyMemory;
    this.memoryName = memoryName;
    this.memoryTotal = memoryTotal;
    this.rightHead = rightHead;
    this.rightName = rightName;
    this.firstTag = firstTag;
    this.thirdTag = thirdTag;
  }

  /**
   * Supplies the component from DataBindingUtil.getDefaultComponent() and delegates to the overload that inflates
   * item_memory_character.
   */
  @NonNull
  public static ItemMemoryCharacterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMemoryCharacterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Forwards the caller's parent, attach flag and component unchanged.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_memory_character, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMemoryCharacterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMemoryCharacterBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Inflates detached with no parent; the caller is responsible for adding the root to a
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_memory_character, null, false, component);
  }
}
