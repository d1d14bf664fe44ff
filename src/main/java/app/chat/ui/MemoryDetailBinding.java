/*
 * Holds non-null references to sixteen views of activity_memory_detail, plus static factories that
 * inflate that layout into this binding. The short inflate overloads add the default binding
 * component. They reach inflateInternal either with a parent and an attach flag or with no parent
 * at all. Several fields use custom widget classes (HeadView, TagView, YxToolbar), so a subclass
 * must supply views of exactly those types.
 */
package app.chat.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralritor.im.R;
import com.ralritor.widget.HeadView;
import com.ralritor.widget.TagView;
import com.ralritor.widget.YxToolbar;

public abstract class MemoryDetailBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clNum;

  @NonNull
  public final TagView collect;

  @NonNull
  public final TextView interactions;

  @NonNull
  public final HeadView leftHead;

  @NonNull
  public final TextView leftName;

  @NonNull
  public final ImageView line;

  @NonNull
  public final TextView loadMemory;

  @NonNull
  public final TextView memories;

  @NonNull
  public final RecyclerView rYChat;

  @NonNull
  public final HeadView rightHead;

  @NonNull
  public final TextView rightName;

  @NonNull
  public final TextView setAccess;

  @NonNull
  public final TagView share;

  @NonNull
  public final YxToolbar toolBar;

  @NonNull
  public final TagView zan;

  /**
   * Parameters run in the same order as the fields. Same-typed parameters such as leftName and
   * loadMemory would be swapped without any error if a caller misordered them.
   */
  public MemoryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBottom, ConstraintLayout clNum, TagView collect, TextView interactions,
      HeadView leftHead, TextView leftName, ImageView line, TextView loadMemory, TextView memories,
      RecyclerView rYChat, HeadView rightHead, TextView rightName, TextView setAccess, TagView share,
      YxToolbar toolBar, TagView zan) {
    // _localFieldCount comes from the subclass; MemoryDetailBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottom = clBottom;
    this.clNum = clNum;
    this.collect = collect;
    this.interactions = interactions;
    this.leftHead = leftHead;
    this.leftName = leftName;
    this.line = line;
    this.loadMemory = loadMemory;
    this.memories = memories;
    this.rYChat = rYChat;
    this.rightHead = rightHead;
    this.rightName = rightName;
    this.setAccess = setAccess;
    this.share = share;
    this.toolBar = toolBar;
    this.zan = zan;
  }

  @NonNull
  public static MemoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil.getDefaultComponent() as the component, so it behaves like the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of inflateInternal for R.layout.activity_memory_detail; a binding of another
   * class throws ClassCastException.
   */
  @Deprecated
  @NonNull
  public static MemoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (MemoryDetailBinding)inflateInternal(inflater, R.layout.activity_memory_detail, root, attachToRoot, component);
  }

  /**
   * Uses the default component and no parent by way of the two-argument overload.
   */
  @NonNull
  public static MemoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With null and false, the returned root has no parent until the caller attaches it.
   */
  @Deprecated
  @NonNull
  public static MemoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return (MemoryDetailBinding)inflateInternal(inflater, R.layout.activity_memory_detail, null, false, component);
  }
}
