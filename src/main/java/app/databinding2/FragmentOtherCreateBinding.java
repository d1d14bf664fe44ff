package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of fragment_other_create: another user's list in its refresh layout and the list shown when it is empty
 * (noDataView).
 */
public abstract class FragmentOtherCreateBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView noDataView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;

    public FragmentOtherCreateBinding(Object bindingComponent, View root, int localFieldCount,
                RecyclerView noDataView, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.noDataView = noDataView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }
}
