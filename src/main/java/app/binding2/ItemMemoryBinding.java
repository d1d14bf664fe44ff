/*
 * Abstract data-binding class for the item_memory layout, giving typed final access to two
 * ConstraintLayouts, a TagView, two HeadViews, four TextViews, three ImageViews and a
 * LinearLayout. It has no root-view field, because the concrete subclass keeps the root itself.
 * Every static inflate overload reaches ViewDataBinding.inflateInternal with R.layout.item_memory.
 * When no component is given, DataBindingUtil's default is used, and the single-argument forms use
 * a null, unattached parent.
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

public abstract class ItemMemoryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final ConstraintLayout clMemoryName;

  @NonNull
  public final TagView collectTags;

  @NonNull
  public final HeadView leftHead;

  @NonNull
  public final TextView leftName;

  @NonNull
  public final ImageView line;

  @NonNull
  public final LinearLayout lyMemory;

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
   * Values are stored unchanged. The subclass reads them out of its mapped bindings array, so this
   * parameter order and its casts have to change together.
   */
  public ItemMemoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clLayout, ConstraintLayout clMemoryName, TagView collectTags,
      HeadView leftHead, TextView leftName, ImageView line, LinearLayout lyMemory,
      TextView memoryName, TextView memoryTotal, HeadView rightHead, TextView rightName,
      ImageView firstTag, ImageView thirdTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLayout = clLayout;
    this.clMemoryName = clMemoryName;
    this.collectTags = collectTags;
    this.leftHead = leftHead;
    this.leftName = leftName;
    this.line = line;
    this.lyMemory = lyMemory;
    this.memoryName = memoryName;
    this.memoryTotal = memoryTotal;
    this.rightHead = rightHead;
    this.rightName = rightName;
    this.firstTag = firstTag;
    this.thirdTag = thirdTag;
  }

  /**
   * Supplies the component from DataBindingUtil.getDefaultComponent() and delegates to the overload that inflates item_memory.
   */
  @NonNull
  public static ItemMemoryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMemoryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Passes the caller's parent and attach flag straight through, along with the given component.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_memory, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMemoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMemoryBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // No parent and no attaching: the caller places the returned root into a container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_memory, null, false, component);
  }
}
