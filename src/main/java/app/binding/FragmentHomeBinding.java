/*
 * Typed holder for the fragment_home layout with final references to fifteen views: an app bar, a
 * search view, a tab bar and view pager, filter and sex-filter rows with their labels and icons, a
 * switch and a label. Callers use these fields instead of id lookups. All four static inflate
 * overloads reach ViewDataBinding.inflateInternal with R.layout.fragment_home, either directly or
 * by delegation. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ralritor.home.R;
import com.ralritor.widget.SearchView;

public abstract class FragmentHomeBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final TextView changeView;

    @NonNull
    public final ConstraintLayout clFilter;

    @NonNull
    public final ConstraintLayout clFilterParent;

    @NonNull
    public final ConstraintLayout clNfw;

    @NonNull
    public final ConstraintLayout clSex;

    @NonNull
    public final ConstraintLayout clTab;

    @NonNull
    public final ImageView filterIv;

    @NonNull
    public final TextView filterTv;

    /**
     * A SearchView from the imported widget package, not android.widget.SearchView.
     */
    @NonNull
    public final SearchView searchView;

    @NonNull
    public final TextView sexFilterTv;

    @NonNull
    public final ImageView sexIv;

    @NonNull
    public final SwitchCompat switchNfw;

    @NonNull
    public final TabLayout tab;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Five ConstraintLayout arguments fill clFilter, clFilterParent, clNfw, clSex and clTab in
     * that order. Because they share a type, swapping two at a call site compiles and silently
     * binds the wrong view. The same risk applies to the TextView and ImageView pairs.
     * FragmentHomeBindingImpl passes localFieldCount 0, since no fields are observed.
     */
    public FragmentHomeBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, TextView textView, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, ImageView imageView, TextView textView2, SearchView searchView, TextView textView3, ImageView imageView2, SwitchCompat switchCompat, TabLayout tabLayout, ViewPager2 viewPager2) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.changeView = textView;
        this.clFilter = constraintLayout;
        this.clFilterParent = constraintLayout2;
        this.clNfw = constraintLayout3;
        this.clSex = constraintLayout4;
        this.clTab = constraintLayout5;
        this.filterIv = imageView;
        this.filterTv = textView2;
        this.searchView = searchView;
        this.sexFilterTv = textView3;
        this.sexIv = imageView2;
        this.switchNfw = switchCompat;
        this.tab = tabLayout;
        this.viewPager = viewPager2;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with DataBindingUtil.getDefaultComponent() as the last argument. There is no parent, so the result is not
        // attached.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent true adds the root to viewGroup. With false, viewGroup only lends layout
        // parameters.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater layoutInflater, Object component) {
        // Passes a null parent and false, so the root returns detached and the caller must add it.
        return (FragmentHomeBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_home, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        // The cast relies on the binding built for R.layout.fragment_home being a
        // FragmentHomeBinding.
        return (FragmentHomeBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_home, viewGroup, attachToParent, component);
    }
}
