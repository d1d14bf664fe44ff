/*
 * Abstract binding for fragment_me: an AppBarLayout, a content LinearLayout holding two nested
 * bindings (RoleBinding and LayoutMembersBinding), a TabLayout and a ViewPager2. MeAppBarBinding
 * supplies these views and observes the two nested bindings. Static inflate overloads create the
 * binding from the layout through ViewDataBinding.inflateInternal.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ralritor.user.R;

/**
 * @description MeFragment
 */
public abstract  class MeFragmentBinding extends ViewDataBinding {    // views


    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * A nested binding for an included layout. MeAppBarBinding registers it with
     * setContainedBinding and observes it as local field 0.
     */
    @NonNull
    public final RoleBinding layoutRole;
    @NonNull
    public final LayoutMembersBinding layoutMembers;
    @NonNull
    public final TabLayout meTabs;
    @NonNull
    public final ViewPager2 searchPager;
    /**
     * The snake_case parameters layout_role and layout_members are stored in the camelCase fields
     * layoutRole and layoutMembers.
     */
    public MeFragmentBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, LinearLayout contentLayout, RoleBinding layout_role, LayoutMembersBinding layout_members, TabLayout meTabs, ViewPager2 searchPager) {
        super(bindingComponent, root, localFieldCount);

        this.appBarLayout = appBarLayout;
        this.contentLayout = contentLayout;
        this.layoutRole = layout_role;
        this.layoutMembers = layout_members;
        this.meTabs = meTabs;
        this.searchPager = searchPager;

    }

    @NonNull
    public static MeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root is used only for layout params.
        return (MeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_me, root, attachToRoot, component);
    }

    @NonNull
    public static MeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent, so the root view has no parent.
        return (MeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_me, null, false, component);
    }


}
