/*
 * Abstract binding for the activity_followers layout: a toolbar, a SwipeRefreshLayout, a
 * RecyclerView, and an included no-content layout exposed as its own NoContentBinding.
 * RecyclerRefreshBinding supplies these from its mapped views. The inflate overloads route through
 * ViewDataBinding.inflateInternal with this layout id.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.NoContentBinding;

import com.ralritor.user.R;
import com.ralritor.widget.YxToolbar;

/**
 * FollowersActivity
 *
 */
public abstract  class FollowersBinding extends ViewDataBinding {    // views


    /**
     * A nested binding rather than a view; its views are reached through that binding.
     */
    @NonNull
    public final NoContentBinding noContent;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final YxToolbar toolbar;
    /**
     * localFieldCount must cover the nested binding when a subclass observes it;
     * RecyclerRefreshBinding passes 1 for noContent.
     */
    public FollowersBinding(Object bindingComponent, View root, int localFieldCount, NoContentBinding noContent, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView, YxToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);

        this.noContent = noContent;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;

    }

    @NonNull
    public static FollowersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FollowersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result is cast to this type.
        return (FollowersBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_followers, root, attachToRoot, component);
    }

    @NonNull
    public static FollowersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FollowersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the root view is returned detached.
        return (FollowersBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_followers, null, false, component);
    }


}
