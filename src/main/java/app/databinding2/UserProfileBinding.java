/*
 * Concrete RoleOtherBinding that maps the inflated tree into 27 slots, passes 26 views to the
 * parent constructor and keeps the root ConstraintLayout as rootLayout. Nothing is bound, so
 * executeBindings only clears a dirty flag that invalidateAll sets. The id table in the static
 * block decides which slot each view is read from.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralritor.user.R;

public class UserProfileBinding extends RoleOtherBinding {
    
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 1 to 26; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * It is -1 until the constructor's invalidateAll sets it to 1, then executeBindings resets it
     * to 0. So hasPendingBindings is true after construction and false after the first pass.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.clUser, 1);
        sViewsWithIds.put(R.id.ivHead, 2);
        sViewsWithIds.put(R.id.juicer, 3);
        sViewsWithIds.put(R.id.userName, 4);
        sViewsWithIds.put(R.id.end, 5);
        sViewsWithIds.put(R.id.clFollowers, 6);
        // The followers view fills slot 7, which the constructor passes as RoleOtherBinding's
        // followers argument; it is stored in followersCount.
        sViewsWithIds.put(R.id.followers, 7);
        sViewsWithIds.put(R.id.followersDes, 8);
        sViewsWithIds.put(R.id.clFollowing, 9);
        sViewsWithIds.put(R.id.following, 10);
        sViewsWithIds.put(R.id.followingDes, 11);
        sViewsWithIds.put(R.id.clInteractions, 12);
        sViewsWithIds.put(R.id.interactions, 13);
        sViewsWithIds.put(R.id.interactionsDes, 14);
        sViewsWithIds.put(R.id.userDes, 15);
        sViewsWithIds.put(R.id.follow, 16);
        sViewsWithIds.put(R.id.clSet, 17);
        sViewsWithIds.put(R.id.clReport, 18);
        sViewsWithIds.put(R.id.ivReport, 19);
        sViewsWithIds.put(R.id.report, 20);
        sViewsWithIds.put(R.id.clBlock, 21);
        sViewsWithIds.put(R.id.ivCopy, 22);
        sViewsWithIds.put(R.id.block, 23);
        sViewsWithIds.put(R.id.clShare, 24);
        sViewsWithIds.put(R.id.ivShare, 25);
        sViewsWithIds.put(R.id.share, 26);
    }

    public UserProfileBinding(androidx.databinding.DataBindingComponent dataBindingComponent, @NonNull View root) {
        // Twenty-seven slots hold the root plus the 26 ids; a view absent from the tree leaves its
        // slot null.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no bound expressions, so only the flag is cleared.
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        // Schedules executeBindings rather than running it at once.
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a field change never marks this binding dirty.
        return false;
    }

    public UserProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // Casts follow RoleOtherBinding's parameter order: block from slot 23 comes first and
        // userName from slot 4 comes last.
        super(bindingComponent, root, 0
                , (TextView) bindings[23]
                , (ConstraintLayout) bindings[21]
                , (ConstraintLayout) bindings[6]
                , (ConstraintLayout) bindings[9]
                , (ConstraintLayout) bindings[12]
                , (ConstraintLayout) bindings[18]
                , (ConstraintLayout) bindings[17]
                , (ConstraintLayout) bindings[24]
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[5]
                , (TextView) bindings[16]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (ImageView) bindings[22]
                , (ImageView) bindings[2]
                , (ImageView) bindings[19]
                , (ImageView) bindings[25]
                , (ImageView) bindings[3]
                , (TextView) bindings[20]
                , (TextView) bindings[26]
                , (TextView) bindings[15]
                , (TextView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's mapping tag once slots are filled; setRootTag then stores this binding
        // on the root view.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // invalidate flag
        this.invalidateAll();
    }
}
