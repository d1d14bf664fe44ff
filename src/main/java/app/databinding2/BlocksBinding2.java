/*
 * Declares typed fields for the views of fragment_blocks and static factories that inflate that
 * layout through data binding. A concrete subclass finds the views and passes them to the
 * constructor, which only stores them. The inflate overloads without a component fetch the default
 * component and forward to the component-taking ones, which call inflateInternal.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.NoContentBinding;

import com.ralritor.user.R;

public abstract class BlocksBinding2 extends ViewDataBinding {
     @NonNull
    public final NoContentBinding noContent;
      @NonNull
    public final SwipeRefreshLayout refreshLayout;
      @NonNull
    public final RecyclerView noticeList;

    /**
     * Does no view lookup: the fields hold exactly what the subclass passed, and localFieldCount
     * is handed to ViewDataBinding unchanged as the number of observed fields that subclass
     * tracks.
     */
    public BlocksBinding2(Object dataBindingComponent, View root, int localFieldCount, NoContentBinding include,
                                  SwipeRefreshLayout refresh, RecyclerView ryNotice) {
        super(dataBindingComponent, root, localFieldCount);
        this.noContent = include;
        this.refreshLayout = refresh;
        this.noticeList = ryNotice;
    }


    @NonNull
    public static BlocksBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToRoot false, the returned root is detached and its own layout_
        // attributes are not applied.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BlocksBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BlocksBinding2 inflate(@NonNull LayoutInflater inflater, Object component) {
        // The cast throws ClassCastException if the binding made for fragment_blocks is not a
        // BlocksBinding2.
        return (BlocksBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_blocks, null, false, component);
    }

    @NonNull
    @Deprecated
    public static BlocksBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (BlocksBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_blocks, root, attachToRoot, component);
    }
}
