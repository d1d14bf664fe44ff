/*
 * Exposes five members of fragment_chat_list as final fields and offers static factories that
 * inflate that layout into this binding. The shorter inflate forms forward to the two that call
 * inflateInternal: one with a caller-supplied parent and one left unattached. The constructor only
 * stores what a subclass passes in.
 */
package app.chat.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.NoContentBinding;

import com.ralritor.im.R;

public abstract class ChatListFragmentBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Holds a NoContentBinding object rather than a view, so the views it covers are reached through
   * that binding's own fields.
   */
  @NonNull
  public final NoContentBinding toolbarBinding;

  /**
   * Parameter order differs from field order: emptyView comes first and chatList last. Callers
   * must follow the parameter list, not the field declarations.
   */
  public ChatListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyView, NoContentBinding toolbarBinding, ImageView addButton,
      SwipeRefreshLayout refreshLayout, RecyclerView chatList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.toolbarBinding = toolbarBinding;
    this.addButton = addButton;
    this.refreshLayout = refreshLayout;
    this.chatList = chatList;
  }

  @NonNull
  public static ChatListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of inflateInternal for R.layout.fragment_chat_list to this type; a binding of
   * another class throws ClassCastException.
   */
  @Deprecated
  @NonNull
  public static ChatListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ChatListFragmentBinding)inflateInternal(inflater, R.layout.fragment_chat_list, root, attachToRoot, component);
  }

  @NonNull
  public static ChatListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent and false give a detached root view that the caller must attach itself.
   */
  @Deprecated
  @NonNull
  public static ChatListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return (ChatListFragmentBinding)inflateInternal(inflater, R.layout.fragment_chat_list, null, false, component);
  }
}
