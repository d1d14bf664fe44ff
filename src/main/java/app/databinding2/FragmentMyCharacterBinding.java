/*
 * Exposes two SwipeRefreshLayouts and two RecyclerViews from fragment_my_character as final
 * fields. Static inflate overloads fill in DataBindingUtil's default component when none is given
 * and inflate R.layout.fragment_my_character through inflateInternal. A subclass locates the four
 * views and passes them to the constructor.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralritor.user.R;

/**
 * Two refresh layouts and two lists. refreshLayout pairs with characterRecyclerView, and
 * emptyRefreshLayout with recyclerView.
 */
public abstract class FragmentMyCharacterBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView characterRecyclerView;

  @NonNull
  public final SwipeRefreshLayout emptyRefreshLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The parameters run in a different order from the fields: the empty pair comes first, then the
   * character pair. noDataRecyclerView is stored in recyclerView. Both lists and both refresh
   * layouts share a type, so a positional swap compiles and runs but wires the wrong views.
   */
  public FragmentMyCharacterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout emptyRefreshLayout, RecyclerView noDataRecyclerView,
      SwipeRefreshLayout refreshLayout, RecyclerView characterRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyRefreshLayout = emptyRefreshLayout;
    this.recyclerView = noDataRecyclerView;
    this.refreshLayout = refreshLayout;
    this.characterRecyclerView = characterRecyclerView;
  }

  @NonNull
  public static FragmentMyCharacterBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyCharacterBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Forwards the parent and attach flag unchanged, so attachToRoot true adds the inflated tree
    // to root.
    return ViewDataBinding.<FragmentMyCharacterBinding>inflateInternal(inflater, R.layout.fragment_my_character, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyCharacterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyCharacterBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentMyCharacterBinding>inflateInternal(inflater, R.layout.fragment_my_character, null, false, component);
  }
}
