/*
 * Abstract binding of the notice screen that keeps the toolbar, the TabLayout and the ViewPager2
 * in public final fields. The concrete subclass finds these views in the inflated layout and hands
 * them to the constructor in that order.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ralritor.widget.YxToolbar;

/**
 * Views of activity_notice: the toolbar and the tabs over the pager of notice lists.
 */
public abstract class ActivityNoticeBinding extends ViewDataBinding {
    @NonNull
    public final YxToolbar toolBar;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPage;

    public ActivityNoticeBinding(Object bindingComponent, View root, int localFieldCount, YxToolbar toolBar,
                TabLayout tabLayout, ViewPager2 viewPage) {
        super(bindingComponent, root, localFieldCount);
        this.toolBar = toolBar;
        this.tabLayout = tabLayout;
        this.viewPage = viewPage;
    }
}
