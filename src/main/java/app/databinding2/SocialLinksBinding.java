/*
 * Concrete binding for a layout with a toolbar, a ScrollView and five LinearLayout rows, mapped
 * into eight slots and passed to FollowUsBinding. It has no variables, so dirtyFlags is its only
 * state. invalidateAll sets it to 1 and requests a rebind, and executeBindings clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralritor.user.R;
import com.ralritor.widget.YxToolbar;

public class SocialLinksBinding extends FollowUsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers follow these ids, not the order of FollowUsBinding's parameters; slot 0 is
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBar, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.lyTw, 3);
        sViewsWithIds.put(R.id.lyDiscord, 4);
        sViewsWithIds.put(R.id.lyTikTok, 5);
        sViewsWithIds.put(R.id.lyRedit, 6);
        sViewsWithIds.put(R.id.lyYoutube, 7);
    }

    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public SocialLinksBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public SocialLinksBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reordered to match the parent constructor: discordLayout 4, redditLayout 6 (lyRedit),
        // tikTokLayout 5, twitterLayout 3 (lyTw), youtubeLayout 7, then scrollView 2 and toolbar
        // 1. A wrong slot here still compiles, because all five rows are LinearLayouts.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[7]
                , (ScrollView) bindings[2]
                , (YxToolbar) bindings[1]
        );
        //  initialize components
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag used during mapping on the root ConstraintLayout.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Reset dirty-flags
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero flags mean a rebind is still owed; the flags reach zero only in
            // executeBindings.
            if ((dirtyFlags != 0L)) return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {

        // With no observed fields, every change notification is declined.
        return false;
    }

}
