/*
 * Concrete binding for activity_memory_detail. Sixteen view ids each get a slot in a static table,
 * mapBindings fills a 17-slot array from the inflated tree, and the constructor casts the slots
 * into MemoryDetailBinding's parameters. Slot 0, the root ConstraintLayout, is kept in this
 * class's root field. There are no variables or observable fields, so binding reduces to a
 * dirtyFlags value guarded by the instance lock.
 */
package app.chat.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ralritor.im.R;
import com.ralritor.widget.HeadView;
import com.ralritor.widget.TagView;
import com.ralritor.widget.YxToolbar;

public class MemoryDetailBindingImpl extends MemoryDetailBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 16, plus the root in slot 0, make the 17 passed to mapBindings, so adding an
        // id means raising that count too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBar, 1);
        sViewsWithIds.put(R.id.leftName, 2);
        sViewsWithIds.put(R.id.leftHead, 3);
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(R.id.rightHead, 5);
        sViewsWithIds.put(R.id.rightName, 6);
        sViewsWithIds.put(R.id.clNum, 7);
        sViewsWithIds.put(R.id.interactions, 8);
        sViewsWithIds.put(R.id.memories, 9);
        sViewsWithIds.put(R.id.rYChat, 10);
        sViewsWithIds.put(R.id.clBottom, 11);
        sViewsWithIds.put(R.id.zan, 12);
        sViewsWithIds.put(R.id.collect, 13);
        sViewsWithIds.put(R.id.share, 14);
        sViewsWithIds.put(R.id.setAccess, 15);
        sViewsWithIds.put(R.id.loadMemory, 16);
    }
    // views
    @NonNull
    public final ConstraintLayout root;
    // variables
    public long dirtyFlags = -1L;

    public MemoryDetailBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Casts follow the base parameter order, not slot order. So clBottom (slot 11) is passed first
     * and toolBar (slot 1) second to last.
     */
    public MemoryDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[11]
            , (ConstraintLayout) bindings[7]
            , (TagView) bindings[13]
            , (TextView) bindings[8]
            , (HeadView) bindings[3]
            , (TextView) bindings[2]
            , (ImageView) bindings[4]
            , (TextView) bindings[16]
            , (TextView) bindings[9]
            , (RecyclerView) bindings[10]
            , (HeadView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[15]
            , (TagView) bindings[14]
            , (YxToolbar) bindings[1]
            , (TagView) bindings[12]
            );
        // The base class has no root field, so slot 0 is stored here. this.root names this field,
        // while plain root names the View parameter.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // root is the View parameter, which shadows the field, and setRootTag attaches this
        // binding to it.
        setRootTag(root);
        // Sets dirtyFlags to 1 in place of the initial -1, so hasPendingBindings reports true
        // until executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the entire pass; no views are changed, because nothing is bound to
            // them.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Set under the lock, then requestRebind runs after the lock is released.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // Returns false because there are no observed local fields to react to.
        return false;
    }
}
