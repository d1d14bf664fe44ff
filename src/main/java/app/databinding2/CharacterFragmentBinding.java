/*
 * Abstract binding for the fragment_character layout that exposes its tab strip and pager as final
 * fields and offers static inflate overloads. A concrete subclass such as TabPagerBinding locates
 * the two views and passes them into the constructor. Every inflate overload ends in
 * ViewDataBinding.inflateInternal, and the result is cast to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ralritor.user.R;

/**
 * CharacterFragment
 *
 */
public abstract  class CharacterFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout meTabLayout;
    @NonNull
    public final ViewPager2 viewPager;
    /**
     * Stores views the subclass has already located. localFieldCount is the number of observed
     * fields the subclass tracks, and it is handed to ViewDataBinding unchanged.
     */
    public CharacterFragmentBinding(Object bindingComponent, View root, int localFieldCount, TabLayout tabLayout, ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);

        this.meTabLayout = tabLayout;
        this.viewPager = viewPager;

    }

    @NonNull
    public static CharacterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component registered with DataBindingUtil, which may be
        // null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CharacterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout params and the inflated tree stays
        // unattached.
        return (CharacterFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_character, root, attachToRoot, component);
    }

    @NonNull
    public static CharacterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CharacterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent with attachToRoot false, so the returned root view has no parent
        // and no parent layout params.
        return (CharacterFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_character, null, false, component);
    }


}
