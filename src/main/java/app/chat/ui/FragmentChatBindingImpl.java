/*
 * Binds a chat-list screen layout. A static table maps the layout's view ids to slots 0 to 5 of a
 * bindings array; the constructors fill that array through mapBindings and pass the slots to the
 * superclass as typed views. The binding has no variables of its own, and dirtyFlags records
 * pending work. executeBindings, hasPendingBindings and invalidateAll each forward to
 * toolbarBinding, so the nested binding is refreshed with this one. onFieldChange handles local
 * field 0 and sets bit 0 when the included binding reports a change.
 */
package app.chat.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.databinding.NoContentBinding;

import im.BR;

import com.ralritor.common.R;

public class FragmentChatBindingImpl extends ChatListFragmentBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root, 1 is the included layout and 2 to 5 are the id-tagged views
        // below; the count must match the 6 passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The include sits inside the view in slot 0 and is stored in slot 1 under the layout tag
        // "no_content".
        sIncludes.setIncludes(
                0
                , new String[] {"no_content"}
                , new int[] {1}
                , new int[] {R.layout.no_content});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot the constructor later casts; for example, chatTitle goes to
        // slot 2, which becomes the TextView argument, so these numbers and the cast list must
        // change together.
        sViewsWithIds.put(com.ralritor.im.R.id.chatTitle, 2);
        sViewsWithIds.put(com.ralritor.im.R.id.notice, 3);
        sViewsWithIds.put(com.ralritor.im.R.id.refresh, 4);
        sViewsWithIds.put(com.ralritor.im.R.id.ryChatList, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // bit 0: included no_content binding changed, bit 1: everything invalidated
    public long dirtyFlags = -1L;

    public FragmentChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated tree once, fills a six-slot array from the two tables above, then
        // delegates to the array constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one local observable field, which onFieldChange handles as field 0.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[2]
                , (NoContentBinding) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout put on the root before setRootTag attaches this binding to
        // root.
        this.rootLayout.setTag(null);
        setContainedBinding(toolbarBinding);
        setRootTag(root);
        // Marks everything dirty and schedules a rebind, so a first full pass is due right after
        // construction.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Flags are cleared under the lock before the nested pass, so a change recorded while that
        // pass runs leaves a nonzero value for the next round.
        synchronized(this) {
                this.dirtyFlags = 0;
        }
        // There are no own expressions to evaluate, so flushing the nested binding is the whole
        // pass.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Also returns true when only the nested binding has work, so callers see pending state at
        // either level.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Value 2 sets bit 1 alone; together with the forwarded invalidateAll, it queues a
            // refresh of both levels.
            this.dirtyFlags = 2;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Only local field 0 is handled; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeNoContent((NoContentBinding) variable, fieldId);
        }
        return false;
    }
    public final boolean onChangeNoContent(NoContentBinding NoContent, int fieldId) {
        // Only the noContent id dirties this binding; other ids reported by the same object return
        // false and leave the flags unchanged.
        if (fieldId == BR.noContent) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
