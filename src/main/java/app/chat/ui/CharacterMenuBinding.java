/*
 * Holds final, non-null references to the views of activity_character_menu, plus static factories
 * that inflate that layout into a binding. The inflate overloads funnel into two calls to
 * inflateInternal: one with a caller-given parent and one with no parent. The constructor only
 * stores the views a subclass passes in. Unlike ActivityImBinding, it declares no field for the
 * root view; CharacterMenuBindingImpl keeps that view as scrollRoot.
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

import com.google.android.flexbox.FlexboxLayout;
import com.ralritor.im.R;
import com.ralritor.widget.TagView;

public abstract class CharacterMenuBinding extends ViewDataBinding {

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView characterDetail;

  @NonNull
  public final ConstraintLayout chatCl;

  /**
   * collect, share and zan are typed as TagView from com.ralritor.widget, so callers get that
   * widget class directly without casting.
   */
  @NonNull
  public final TagView collect;

  @NonNull
  public final TextView createName;

  @NonNull
  public final TextView des;

  @NonNull
  public final TextView getPlan;

  @NonNull
  public final ConstraintLayout info;

  @NonNull
  public final ImageView ivChats;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final FlexboxLayout personality;

  @NonNull
  public final TextView saveMemory;

  @NonNull
  public final ImageView set;

  @NonNull
  public final TagView share;

  @NonNull
  public final TextView startChat;

  @NonNull
  public final FlexboxLayout tags;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView viewMemory;

  @NonNull
  public final TagView zan;

  /**
   * Views arrive in the same alphabetical order as the fields. The subclass must match this order,
   * since several parameters share a type and a misplaced argument still compiles.
   */
  public CharacterMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, TextView characterDetail, ConstraintLayout chatCl, TagView collect,
      TextView createName, TextView des, TextView getPlan, ConstraintLayout info, ImageView ivChats,
      ImageView ivHead, FlexboxLayout personality, TextView saveMemory, ImageView set, TagView share,
      TextView startChat, FlexboxLayout tags, TextView tvChat, TextView userName,
      TextView viewMemory, TagView zan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.characterDetail = characterDetail;
    this.chatCl = chatCl;
    this.collect = collect;
    this.createName = createName;
    this.des = des;
    this.getPlan = getPlan;
    this.info = info;
    this.ivChats = ivChats;
    this.ivHead = ivHead;
    this.personality = personality;
    this.saveMemory = saveMemory;
    this.set = set;
    this.share = share;
    this.startChat = startChat;
    this.tags = tags;
    this.tvChat = tvChat;
    this.userName = userName;
    this.viewMemory = viewMemory;
    this.zan = zan;
  }

  @NonNull
  public static CharacterMenuBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent() as the component, so both three-argument and four-argument calls
    // inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of inflateInternal for R.layout.activity_character_menu. The cast throws
   * ClassCastException if that layout produces a binding of another class.
   */
  @Deprecated
  @NonNull
  public static CharacterMenuBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (CharacterMenuBinding)inflateInternal(inflater, R.layout.activity_character_menu, root, attachToRoot, component);
  }

  /**
   * Goes through the two-argument overload, so the view is created with no parent and is not
   * attached.
   */
  @NonNull
  public static CharacterMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing null and false leaves the returned root view detached, so the caller must add it to a
   * parent to show it.
   */
  @Deprecated
  @NonNull
  public static CharacterMenuBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return (CharacterMenuBinding)inflateInternal(inflater, R.layout.activity_character_menu, null, false, component);
  }
}
