package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Views of fragment_other_user: the included profile header (layout_role_other) and the tabs over the pager of the
 * user's characters and memories.
 */
public abstract class FragmentOtherUserBinding extends ViewDataBinding {
    @NonNull
    public final RoleOtherBinding roleOtherInclude;
    @NonNull
    public final TabLayout meTabLayout;
    @NonNull
    public final ViewPager2 searchPager;

    public FragmentOtherUserBinding(Object bindingComponent, View root, int localFieldCount,
                RoleOtherBinding roleOtherInclude, TabLayout meTabLayout, ViewPager2 searchPager) {
        super(bindingComponent, root, localFieldCount);
        this.roleOtherInclude = roleOtherInclude;
        this.meTabLayout = meTabLayout;
        this.searchPager = searchPager;
    }
}
