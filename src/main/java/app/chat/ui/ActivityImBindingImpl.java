/*
 * Supplies the concrete binding for activity_im. A static table gives each exposed view id one
 * slot, ViewDataBinding.mapBindings walks the inflated tree to fill a 50-slot array from it, and
 * the second constructor casts each slot and hands it to ActivityImBinding. Slot 0 is the root
 * layout and slots 1 to 49 come from the table. No variables or observable fields are bound, so
 * the binding cycle reduces to one dirtyFlags value guarded by the instance monitor: the
 * constructor and invalidateAll set it, and executeBindings clears it.
 */
package app.chat.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralritor.im.R;

public class ActivityImBindingImpl extends ActivityImBinding  {

    /**
     * Null because no included layouts are mapped; mapBindings receives it as its includes
     * argument.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each R.id value to its index in the bindings array. Slot 0 is kept for the root, so
        // the entries run from 1 to 49 and the count given to mapBindings must be 50. Adding a
        // view means adding an entry here, raising that count, and placing its cast at the
        // matching constructor position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chatBg, 1);
        sViewsWithIds.put(R.id.spRefresh, 2);
        sViewsWithIds.put(R.id.rYChat, 3);
        sViewsWithIds.put(R.id.clToolbar, 4);
        sViewsWithIds.put(R.id.back, 5);
        sViewsWithIds.put(R.id.ivHead, 6);
        sViewsWithIds.put(R.id.characterName, 7);
        sViewsWithIds.put(R.id.createName, 8);
        sViewsWithIds.put(R.id.clSet, 9);
        sViewsWithIds.put(R.id.set, 10);
        sViewsWithIds.put(R.id.shine, 11);
        sViewsWithIds.put(R.id.imMore, 12);
        sViewsWithIds.put(R.id.clAlbum, 13);
        sViewsWithIds.put(R.id.ryTopAlbum, 14);
        sViewsWithIds.put(R.id.clAlbumNum, 15);
        sViewsWithIds.put(R.id.down, 16);
        sViewsWithIds.put(R.id.albumNum, 17);
        sViewsWithIds.put(R.id.albumDown, 18);
        sViewsWithIds.put(R.id.clSendTop, 19);
        sViewsWithIds.put(R.id.replySus, 20);
        sViewsWithIds.put(R.id.imgRefresh, 21);
        sViewsWithIds.put(R.id.ryImgSug, 22);
        sViewsWithIds.put(R.id.replyType, 23);
        sViewsWithIds.put(R.id.clBottom, 24);
        sViewsWithIds.put(R.id.clSaveMemory, 25);
        sViewsWithIds.put(R.id.allChoose, 26);
        sViewsWithIds.put(R.id.chooseNum, 27);
        sViewsWithIds.put(R.id.clSave, 28);
        sViewsWithIds.put(R.id.cancel, 29);
        sViewsWithIds.put(R.id.saveMemory, 30);
        sViewsWithIds.put(R.id.bottomDes, 31);
        sViewsWithIds.put(R.id.clSend, 32);
        sViewsWithIds.put(R.id.clSendBottom, 33);
        sViewsWithIds.put(R.id.clEdit, 34);
        sViewsWithIds.put(R.id.etIcon, 35);
        sViewsWithIds.put(R.id.etSend, 36);
        sViewsWithIds.put(R.id.send, 37);
        sViewsWithIds.put(R.id.ivSend, 38);
        sViewsWithIds.put(R.id.imAdd, 39);
        sViewsWithIds.put(R.id.imSend, 40);
        sViewsWithIds.put(R.id.tvNote, 41);
        sViewsWithIds.put(R.id.lySet, 42);
        sViewsWithIds.put(R.id.scene, 43);
        sViewsWithIds.put(R.id.sceneLine, 44);
        sViewsWithIds.put(R.id.imageStyle, 45);
        sViewsWithIds.put(R.id.imageStyleLine, 46);
        sViewsWithIds.put(R.id.chatModel, 47);
        sViewsWithIds.put(R.id.chatModelLine, 48);
        sViewsWithIds.put(R.id.startNewChat, 49);
    }
    // variables
    public long dirtyFlags = -1L;

    public ActivityImBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Example: the view with id R.id.chatBg is stored at index 1, and index 1 is cast to
        // ImageView for the chatBg parameter. A view whose class does not fit its cast throws
        // ClassCastException.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    /**
     * Casts follow the base constructor's parameter order, not slot order, which is why the
     * indices jump. bindings[0] is the sixteenth view argument, the root parameter.
     */
    public ActivityImBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[18]
            , (TextView) bindings[17]
            , (ImageView) bindings[26]
            , (ImageView) bindings[5]
            , (TextView) bindings[31]
            , (TextView) bindings[29]
            , (TextView) bindings[7]
            , (ImageView) bindings[1]
            , (TextView) bindings[47]
            , (View) bindings[48]
            , (TextView) bindings[27]
            , (ConstraintLayout) bindings[13]
            , (ConstraintLayout) bindings[15]
            , (ConstraintLayout) bindings[24]
            , (ConstraintLayout) bindings[34]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[28]
            , (ConstraintLayout) bindings[25]
            , (ConstraintLayout) bindings[32]
            , (ConstraintLayout) bindings[33]
            , (ConstraintLayout) bindings[19]
            , (ConstraintLayout) bindings[9]
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[8]
            , (ImageView) bindings[16]
            , (ImageView) bindings[35]
            , (EditText) bindings[36]
            , (ImageView) bindings[39]
            , (ImageView) bindings[12]
            , (ImageView) bindings[40]
            , (TextView) bindings[45]
            , (View) bindings[46]
            , (ImageView) bindings[21]
            , (ImageView) bindings[6]
            , (ImageView) bindings[38]
            , (LinearLayout) bindings[42]
            , (RecyclerView) bindings[3]
            , (ImageView) bindings[20]
            , (TextView) bindings[23]
            , (RecyclerView) bindings[22]
            , (RecyclerView) bindings[14]
            , (TextView) bindings[30]
            , (TextView) bindings[43]
            , (View) bindings[44]
            , (ConstraintLayout) bindings[37]
            , (ImageView) bindings[10]
            , (View) bindings[11]
            , (SwipeRefreshLayout) bindings[2]
            , (TextView) bindings[49]
            , (TextView) bindings[41]
            );
        // this.root is the field the base constructor set from slot 0, and its tag is cleared
        // here. setRootTag below takes the constructor parameter root, which shadows that field.
        this.root.setTag(null);
        setRootTag(root);
        // The field initializer left dirtyFlags at -1. invalidateAll sets it to 1 and requests a
        // rebind, so a new binding reports pending work until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole binding pass, because there are no expressions to
        // evaluate and the views keep what the layout inflated. Example: after construction
        // dirtyFlags is 1; after this runs it is 0, and hasPendingBindings returns false.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same monitor that executeBindings and invalidateAll write under, so a
        // reset made on another thread is seen here.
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
            // The flag is set inside the lock, but requestRebind runs after the lock is released,
            // so scheduling does not hold this instance's monitor.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // Returns false because, with zero local fields, nothing observed can require a rebind.
        return false;
    }
}
