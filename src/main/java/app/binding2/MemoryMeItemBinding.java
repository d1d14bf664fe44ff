/*
 * Gives typed access to the views of the item_memory_me layout and builds instances by inflating
 * that layout. Each view field is final and is set once by the constructor, which a concrete
 * subclass calls after it has located the views in the inflated tree. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the matching overload that
 * takes one. That overload hands the layout id to ViewDataBinding.inflateInternal, which returns
 * the binding for the new view tree.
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

/**
 * Abstract: it declares the view fields and inflate entry points, while MemoryMeItemBindingImpl
 * supplies executeBindings and the other binding callbacks.
 */
public abstract class MemoryMeItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final ConstraintLayout clMemoryName;

  @NonNull
  public final ConstraintLayout clNum;

  @NonNull
  public final ImageView clearMemory;

  @NonNull
  public final TextView interactions;

  @NonNull
  public final ImageView ivVisibility;

  @NonNull
  public final TextView lastTalk;

  @NonNull
  public final HeadView leftHead;

  @NonNull
  public final TextView leftName;

  @NonNull
  public final ImageView line;

  @NonNull
  public final TextView loadMemory;

  @NonNull
  public final LinearLayout lyMemory;

  @NonNull
  public final TextView memories;

  @NonNull
  public final TextView memoryName;

  @NonNull
  public final TextView memoryTotal;

  @NonNull
  public final HeadView rightHead;

  @NonNull
  public final TextView rightName;

  @NonNull
  public final TextView setAccess;

  @NonNull
  public final ImageView shareMemory;

  @NonNull
  public final ImageView tag1;

  @NonNull
  public final ImageView tag3;

  @NonNull
  public final TextView tvVisibility;

  @NonNull
  public final TextView views;

  @NonNull
  public final ConstraintLayout visibility;

  /**
   * The view parameters arrive sorted by name, not in layout order. Callers must pass each view
   * under its matching name, because the many TextView and ImageView arguments cannot be told
   * apart by type. _localFieldCount is forwarded to ViewDataBinding as the number of observed
   * fields.
   */
  public MemoryMeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clLayout, ConstraintLayout clMemoryName, ConstraintLayout clNum,
      ImageView clearMemory, TextView interactions, ImageView ivVisibility, TextView lastTalk,
      HeadView leftHead, TextView leftName, ImageView line, TextView loadMemory,
      LinearLayout lyMemory, TextView memories, TextView memoryName, TextView memoryTotal,
      HeadView rightHead, TextView rightName, TextView setAccess, ImageView shareMemory,
      ImageView tag1, ImageView tag3, TextView tvVisibility, TextView views,
      ConstraintLayout visibility) {
    // Java requires the base constructor to run first, so the view fields are still unassigned
    // while ViewDataBinding initialises with the component, root and field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.clLayout = clLayout;
    this.clMemoryName = clMemoryName;
    this.clNum = clNum;
    this.clearMemory = clearMemory;
    this.interactions = interactions;
    this.ivVisibility = ivVisibility;
    this.lastTalk = lastTalk;
    this.leftHead = leftHead;
    this.leftName = leftName;
    this.line = line;
    this.loadMemory = loadMemory;
    this.lyMemory = lyMemory;
    this.memories = memories;
    this.memoryName = memoryName;
    this.memoryTotal = memoryTotal;
    this.rightHead = rightHead;
    this.rightName = rightName;
    this.setAccess = setAccess;
    this.shareMemory = shareMemory;
    this.tag1 = tag1;
    this.tag3 = tag3;
    this.tvVisibility = tvVisibility;
    this.views = views;
    this.visibility = visibility;
  }

  @NonNull
  public static MemoryMeItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload, using the component returned by DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MemoryMeItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The explicit component overload; the other overloads reach it with the DataBindingUtil.getDefaultComponent() value.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_memory_me, root, attachToRoot, component);
  }

  /**
   * With no parent given, the inflated root comes back unattached, and the caller must add it to a
   * hierarchy.
   */
  @NonNull
  public static MemoryMeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Behaves like the four-argument overload called with a null parent and attachToRoot false, so
   * the returned binding's root has no parent.
   */
  @Deprecated
  @NonNull
  public static MemoryMeItemBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_memory_me, null, false, component);
  }
}
