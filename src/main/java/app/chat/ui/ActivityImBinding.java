/*
 * Declares typed, non-null references to the views of the activity_im layout that data binding
 * exposes, plus static factories that inflate that layout into a binding. The four-argument and
 * two-argument inflate overloads call ViewDataBinding.inflateInternal with R.layout.activity_im,
 * and the shorter forms forward to them with the default binding component. A concrete subclass
 * such as ActivityImBindingImpl finds the inflated views and passes them into the constructor. The
 * constructor stores each one once in a final field, and nothing here reassigns them.
 */
package app.chat.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralritor.im.R;

/**
 * Holds views only; the binding pass, the dirty-flag handling and the listener hooks are
 * implemented by ActivityImBindingImpl.
 */
public abstract class ActivityImBinding extends ViewDataBinding {

  @NonNull
  public final ImageView albumDown;

  @NonNull
  public final TextView albumNum;

  @NonNull
  public final ImageView allChoose;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView bottomDes;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView characterName;

  @NonNull
  public final ImageView chatBg;

  @NonNull
  public final TextView chatModel;

  @NonNull
  public final View chatModelLine;

  @NonNull
  public final TextView chooseNum;

  @NonNull
  public final ConstraintLayout clAlbum;

  @NonNull
  public final ConstraintLayout clAlbumNum;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clEdit;

  @NonNull
  public final ConstraintLayout clSave;

  @NonNull
  public final ConstraintLayout clSaveMemory;

  @NonNull
  public final ConstraintLayout clSend;

  @NonNull
  public final ConstraintLayout clSendBottom;

  @NonNull
  public final ConstraintLayout clSendTop;

  @NonNull
  public final ConstraintLayout clSet;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final TextView createName;

  @NonNull
  public final ImageView down;

  @NonNull
  public final ImageView etIcon;

  @NonNull
  public final EditText etSend;

  @NonNull
  public final ImageView imAdd;

  @NonNull
  public final ImageView imMore;

  @NonNull
  public final ImageView imSend;

  @NonNull
  public final TextView imageStyle;

  @NonNull
  public final View imageStyleLine;

  @NonNull
  public final ImageView imgRefresh;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final LinearLayout lySet;

  @NonNull
  public final RecyclerView rYChat;

  @NonNull
  public final ImageView replySus;

  @NonNull
  public final TextView replyType;

  /**
   * Receives the constructor parameter ryImgSug, which ActivityImBindingImpl fills from the view
   * with id R.id.ryImgSug, so the field name and the view id name differ.
   */
  @NonNull
  public final RecyclerView rvSuggestion;

  @NonNull
  public final RecyclerView ryTopAlbum;

  /**
   * The layout's outermost ConstraintLayout. ActivityImBindingImpl fills it from slot 0 of the
   * mapped array rather than from an id entry, and its parameter sits between clEdit and clSave.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView saveMemory;

  @NonNull
  public final TextView scene;

  @NonNull
  public final View sceneLine;

  @NonNull
  public final ConstraintLayout send;

  @NonNull
  public final ImageView set;

  @NonNull
  public final View shine;

  @NonNull
  public final SwipeRefreshLayout spRefresh;

  @NonNull
  public final TextView startNewChat;

  @NonNull
  public final TextView tvNote;

  /**
   * Views are positional and mostly follow field order, but root comes right after clEdit and
   * ryImgSug stands where rvSuggestion is stored. Callers must pass views in exactly this order,
   * because swapping two views of the same type still compiles but binds the wrong view.
   */
  public ActivityImBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView albumDown, TextView albumNum, ImageView allChoose, ImageView back,
      TextView bottomDes, TextView cancel, TextView characterName, ImageView chatBg,
      TextView chatModel, View chatModelLine, TextView chooseNum, ConstraintLayout clAlbum,
      ConstraintLayout clAlbumNum, ConstraintLayout clBottom, ConstraintLayout clEdit,
      ConstraintLayout root, ConstraintLayout clSave, ConstraintLayout clSaveMemory,
      ConstraintLayout clSend, ConstraintLayout clSendBottom, ConstraintLayout clSendTop,
      ConstraintLayout clSet, ConstraintLayout clToolbar, TextView createName, ImageView down,
      ImageView etIcon, EditText etSend, ImageView imAdd, ImageView imMore, ImageView imSend,
      TextView imageStyle, View imageStyleLine, ImageView imgRefresh, ImageView ivHead,
      ImageView ivSend, LinearLayout lySet, RecyclerView rYChat, ImageView replySus,
      TextView replyType, RecyclerView ryImgSug, RecyclerView ryTopAlbum, TextView saveMemory,
      TextView scene, View sceneLine, ConstraintLayout send, ImageView set, View shine,
      SwipeRefreshLayout spRefresh, TextView startNewChat, TextView tvNote) {
    // The base constructor receives the binding component, the root view and the count of
    // observable local fields before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.albumDown = albumDown;
    this.albumNum = albumNum;
    this.allChoose = allChoose;
    this.back = back;
    this.bottomDes = bottomDes;
    this.cancel = cancel;
    this.characterName = characterName;
    this.chatBg = chatBg;
    this.chatModel = chatModel;
    this.chatModelLine = chatModelLine;
    this.chooseNum = chooseNum;
    this.clAlbum = clAlbum;
    this.clAlbumNum = clAlbumNum;
    this.clBottom = clBottom;
    this.clEdit = clEdit;
    this.root = root;
    this.clSave = clSave;
    this.clSaveMemory = clSaveMemory;
    this.clSend = clSend;
    this.clSendBottom = clSendBottom;
    this.clSendTop = clSendTop;
    this.clSet = clSet;
    this.clToolbar = clToolbar;
    this.createName = createName;
    this.down = down;
    this.etIcon = etIcon;
    this.etSend = etSend;
    this.imAdd = imAdd;
    this.imMore = imMore;
    this.imSend = imSend;
    this.imageStyle = imageStyle;
    this.imageStyleLine = imageStyleLine;
    this.imgRefresh = imgRefresh;
    this.ivHead = ivHead;
    this.ivSend = ivSend;
    this.lySet = lySet;
    this.rYChat = rYChat;
    this.replySus = replySus;
    this.replyType = replyType;
    this.rvSuggestion = ryImgSug;
    this.ryTopAlbum = ryTopAlbum;
    this.saveMemory = saveMemory;
    this.scene = scene;
    this.sceneLine = sceneLine;
    this.send = send;
    this.set = set;
    this.shine = shine;
    this.spRefresh = spRefresh;
    this.startNewChat = startNewChat;
    this.tvNote = tvNote;
  }

  /**
   * root may be null. attachToRoot decides, as with LayoutInflater, whether the inflated hierarchy
   * is added to that parent.
   */
  @NonNull
  public static ActivityImBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent() as the component, so the result matches the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.activity_im through inflateInternal and casts the result. The cast throws
   * ClassCastException if that layout yields a binding of another class. The component object is
   * handed on to the binding being created.
   */
  @Deprecated
  @NonNull
  public static ActivityImBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ActivityImBinding)inflateInternal(inflater, R.layout.activity_im, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent by way of the two-argument overload, which passes a null root and
   * false for attachToRoot, so the result starts unattached.
   */
  @NonNull
  public static ActivityImBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With root null and attachToRoot false, the inflated hierarchy has no parent yet, so the caller
   * must add the returned binding's root view to a parent itself.
   */
  @Deprecated
  @NonNull
  public static ActivityImBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return (ActivityImBinding)inflateInternal(inflater, R.layout.activity_im, null, false, component);
  }
}
