/*
 * Typed holder for the fragment_character_item layout, holding the same five views as the album
 * layout: a label, the included no-content binding, a swipe-refresh container, a recycler list and
 * a switch. Fields are filled once in the constructor and never reassigned. The static inflate
 * overloads all reach ViewDataBinding.inflateInternal with R.layout.fragment_character_item,
 * either directly or by delegation. The shorter overloads supply
 * DataBindingUtil.getDefaultComponent() as the binding component.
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

public abstract class FragmentCharacterItemBinding extends ViewDataBinding {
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
     * Views arrive already found and cast by the subclass. localFieldCount is 1 in
     * FragmentCharacterItemBindingImpl, counting the included noContent binding.
     */
    public FragmentCharacterItemBinding(Object bindingComponent, View root, int localFieldCount, TextView textView, NoContentBinding noContentBinding, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView, SwitchCompat switchVibrate) {
        super(bindingComponent, root, localFieldCount);
        this.changeView = textView;
        this.noContent = noContentBinding;
        this.refresh = swipeRefreshLayout;
        this.ryCharacter = recyclerView;
        this.switchVibrate = switchVibrate;
    }

    @NonNull
    public static FragmentCharacterItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with DataBindingUtil.getDefaultComponent() as the last argument, with no parent and no attach.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCharacterItemBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent true adds the root to viewGroup. With false, viewGroup only supplies
        // layout parameters.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCharacterItemBinding inflate(@NonNull LayoutInflater layoutInflater, Object component) {
        // A null parent and false leave the returned root detached, so the caller must add it to a
        // container.
        return (FragmentCharacterItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_character_item, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentCharacterItemBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        // The cast relies on the binding built for R.layout.fragment_character_item being a
        // FragmentCharacterItemBinding.
        return (FragmentCharacterItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_character_item, viewGroup, attachToParent, component);
    }
}
