/*
 * Exposes the search screen's views as public fields: the search box, the clear button, the recent
 * and popular lists, and the container holding the tab strip and its pager. mapBindings fills
 * slots 1 to 7 from the ids below, and the constructor casts each slot to its field type. With no
 * variables, the binding cycle is a single dirty flag set by invalidateAll and cleared by
 * executeBindings.
 */
package searchbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ralritor.search.R;
import com.ralritor.widget.SearchView;

/**
 * Binds fragment_search: the search box, the recent and popular searches and the ranking tabs over their pager
 * (homeExpendContent, shown once the tabs are built); the layout has no variables, so binding only clears the dirty
 * flags.
 */
public class FragmentSearchBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // Slots 1 to 7 in listed order. Several field names differ from their ids: searView goes
        // to searchView, ryRecentSearch to recentSearchList, ryPopularSearch to hotSearchList,
        // homeExpendTab to tabLayout and homeExpendViewpager to viewPager.
        VIEWS_WITH_IDS.put(R.id.searView, 1);
        VIEWS_WITH_IDS.put(R.id.clearRecentSearch, 2);
        VIEWS_WITH_IDS.put(R.id.ryRecentSearch, 3);
        VIEWS_WITH_IDS.put(R.id.ryPopularSearch, 4);
        VIEWS_WITH_IDS.put(R.id.homeExpendContent, 5);
        VIEWS_WITH_IDS.put(R.id.homeExpendTab, 6);
        VIEWS_WITH_IDS.put(R.id.homeExpendViewpager, 7);
    }

    @NonNull
    public final SearchView searchView;
    @NonNull
    public final ImageView clearRecentSearch;
    @NonNull
    public final RecyclerView recentSearchList;
    @NonNull
    public final RecyclerView hotSearchList;
    @NonNull
    public final LinearLayout homeExpendContent;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;
    private long dirtyFlags = -1L;

    public FragmentSearchBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0 plus seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    private FragmentSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view type in the layout; a mismatch throws ClassCastException
        // while the binding is built.
        this.searchView = (SearchView) bindings[1];
        this.clearRecentSearch = (ImageView) bindings[2];
        this.recentSearchList = (RecyclerView) bindings[3];
        this.hotSearchList = (RecyclerView) bindings[4];
        this.homeExpendContent = (LinearLayout) bindings[5];
        this.tabLayout = (TabLayout) bindings[6];
        this.viewPager = (ViewPager2) bindings[7];
        // Clears the root's plain tag after mapBindings has read it; setRootTag then makes the
        // binding reachable from the root view.
        root.setTag(null);
        setRootTag(root);
        // Leaves the flag at 1, so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass; no view values are set here.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
