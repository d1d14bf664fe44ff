/*
 * Concrete binding for activity_character_menu. A static table gives each exposed view id a slot,
 * mapBindings fills a 21-slot array from the inflated tree, and the constructor casts those slots
 * into CharacterMenuBinding's parameters. Slot 0, a NestedScrollView, stays in this class as
 * scrollRoot. With no variables or observable fields, binding work is only a dirtyFlags value, set
 * by invalidateAll and cleared by executeBindings under the instance lock.
 */
package app.chat.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.flexbox.FlexboxLayout;
import com.ralritor.im.R;
import com.ralritor.widget.TagView;

public class CharacterMenuBindingImpl extends CharacterMenuBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Twenty ids in slots 1 to 20, plus the root in slot 0, give the 21 passed to mapBindings,
        // so the two must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chatCl, 1);
        sViewsWithIds.put(R.id.ivHead, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.set, 4);
        sViewsWithIds.put(R.id.zan, 5);
        sViewsWithIds.put(R.id.collect, 6);
        sViewsWithIds.put(R.id.share, 7);
        sViewsWithIds.put(R.id.getPlan, 8);
        sViewsWithIds.put(R.id.info, 9);
        sViewsWithIds.put(R.id.userName, 10);
        sViewsWithIds.put(R.id.createName, 11);
        sViewsWithIds.put(R.id.ivChats, 12);
        sViewsWithIds.put(R.id.tvChat, 13);
        sViewsWithIds.put(R.id.personality, 14);
        sViewsWithIds.put(R.id.des, 15);
        sViewsWithIds.put(R.id.tags, 16);
        sViewsWithIds.put(R.id.startChat, 17);
        sViewsWithIds.put(R.id.saveMemory, 18);
        sViewsWithIds.put(R.id.viewMemory, 19);
        sViewsWithIds.put(R.id.characterDetail, 20);
    }
    // views
    @NonNull
    public final NestedScrollView scrollRoot;
    // variables
    public long dirtyFlags = -1L;

    public CharacterMenuBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * Casts follow the base constructor's alphabetical parameter order, so slot numbers appear
     * shuffled. For example, back is slot 3 but is passed first.
     */
    public CharacterMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[20]
            , (ConstraintLayout) bindings[1]
            , (TagView) bindings[6]
            , (TextView) bindings[11]
            , (TextView) bindings[15]
            , (TextView) bindings[8]
            , (ConstraintLayout) bindings[9]
            , (ImageView) bindings[12]
            , (ImageView) bindings[2]
            , (FlexboxLayout) bindings[14]
            , (TextView) bindings[18]
            , (ImageView) bindings[4]
            , (TagView) bindings[7]
            , (TextView) bindings[17]
            , (FlexboxLayout) bindings[16]
            , (TextView) bindings[13]
            , (TextView) bindings[10]
            , (TextView) bindings[19]
            , (TagView) bindings[5]
            );
        // The root is assigned after super returns because the base class has no field for it; its
        // tag is then cleared.
        this.scrollRoot = (NestedScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        // root here is the View parameter, not a field, and setRootTag ties this binding to that
        // view.
        setRootTag(root);
        // Sets dirtyFlags to 1 in place of the -1 from the field initializer, so
        // hasPendingBindings returns true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so the pass ends by resetting the flag to 0
            // while holding the instance lock.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that executeBindings and invalidateAll use when
        // writing it.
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
            dirtyFlags = 1;
        }
        // Called after the lock is released, so requesting the rebind does not hold this
        // instance's monitor.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No local fields are observed, so a field change never requires a rebind here.
        return false;
    }
}
