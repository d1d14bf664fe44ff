/*
 * Abstract binding for fragment_me_create: a SmartRefreshLayout, a RecyclerView for the list, and
 * a second RecyclerView field named noDataView. RefreshListBinding fills these from its mapped
 * views. The inflate overloads create the binding with ViewDataBinding.inflateInternal for this
 * layout.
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

import com.ralritor.user.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract  class MeCreateFragmentBinding extends ViewDataBinding {    // views


    @NonNull
    public final RecyclerView noDataView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * noDataView and recyclerView share a type, so passing them in the wrong order still compiles
     * but swaps the two lists.
     */
    public MeCreateFragmentBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView noDataView, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);

        this.noDataView = noDataView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;

    }

    @NonNull
    public static MeCreateFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MeCreateFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The inflated binding is cast to this type; root only gives layout params unless
        // attachToRoot is true.
        return (MeCreateFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_me_create, root, attachToRoot, component);
    }

    @NonNull
    public static MeCreateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MeCreateFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view is returned detached.
        return (MeCreateFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_me_create, null, false, component);
    }


}
