/*
 * Typed holder for the fragment_album layout that keeps a final reference to each view the layout
 * binds: a label, the included no-content binding, a swipe-refresh container, a recycler list and
 * a switch. Callers can then reach these views without looking them up by id. Every static inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.fragment_album. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.NoContentBinding;

import com.ralritor.home.R;

public abstract class FragmentAlbumBinding extends ViewDataBinding {
    @NonNull
    public final TextView changeView;

    @NonNull
    public final NoContentBinding noContent;

    @NonNull
    public final SwipeRefreshLayout refresh;

    @NonNull
    public final RecyclerView ryCharacter;

    @NonNull
    public final SwitchCompat switchVibrate;

    /**
     * Subclasses pass the views already found in the inflated tree. localFieldCount tells the base
     * class how many observed fields to track, and FragmentAlbumBindingImpl passes 1 for its
     * single observed field, the included noContent binding.
     */
    public FragmentAlbumBinding(Object bindingComponent, View root, int localFieldCount, TextView textView, NoContentBinding noContentBinding, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView, SwitchCompat switchCompat) {
        super(bindingComponent, root, localFieldCount);
        this.changeView = textView;
        this.noContent = noContentBinding;
        this.refresh = swipeRefreshLayout;
        this.ryCharacter = recyclerView;
        this.switchVibrate = switchCompat;
    }

    @NonNull
    public static FragmentAlbumBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with DataBindingUtil.getDefaultComponent() as the last argument. There is no parent, so the result is never
        // attached.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAlbumBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // With attachToParent true the inflated root is added to viewGroup. With false, viewGroup
        // only supplies layout parameters and the caller adds the root later.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAlbumBinding inflate(@NonNull LayoutInflater layoutInflater, Object component) {
        // Passes a null parent and false, so the returned root is detached and must be added by
        // the caller.
        return (FragmentAlbumBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_album, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentAlbumBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        // The cast relies on the binding built for R.layout.fragment_album being a
        // FragmentAlbumBinding.
        return (FragmentAlbumBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_album, viewGroup, attachToParent, component);
    }
}
