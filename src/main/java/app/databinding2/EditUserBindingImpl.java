/*
 * Concrete binding for activity_edit_user: it maps the inflated tree into 35 slots, casts each
 * slot to its view type and hands the views to EditUserBinding. The layout binds no variables or
 * observables, so the class keeps only a dirty flag that invalidateAll sets and executeBindings
 * clears. The static id table fixes which view lands in which slot, and the array constructor
 * depends on that numbering.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralritor.user.R;
import com.ralritor.widget.YxToolbar;

public class EditUserBindingImpl extends EditUserBinding {
    
    /**
     * No include tags, so mapBindings receives null includes.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits set at first; the constructor's invalidateAll lowers it to 1 and executeBindings
     * clears it to 0, each under this instance's lock.
     */
    public long mDirtyFlags = -1L;

    static {
        // Slots must be unique and below 35, the array size passed to mapBindings; slot 0 stays
        // free for the root, taken as clayout.
        sViewsWithIds.put(R.id.toolBar, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.userName, 3);
        sViewsWithIds.put(R.id.userNameDes, 4);
        sViewsWithIds.put(R.id.etUserName, 5);
        sViewsWithIds.put(R.id.charactersNum, 6);
        sViewsWithIds.put(R.id.gender, 7);
        sViewsWithIds.put(R.id.rgGender, 8);
        sViewsWithIds.put(R.id.rbMale, 9);
        sViewsWithIds.put(R.id.rbFemale, 10);
        sViewsWithIds.put(R.id.rbNon, 11);
        sViewsWithIds.put(R.id.birthday, 12);
        sViewsWithIds.put(R.id.etBirthday, 13);
        sViewsWithIds.put(R.id.avatar, 14);
        sViewsWithIds.put(R.id.clAvatar, 15);
        sViewsWithIds.put(R.id.rlUp, 16);
        sViewsWithIds.put(R.id.ivHead, 17);
        sViewsWithIds.put(R.id.change, 18);
        sViewsWithIds.put(R.id.name, 19);
        sViewsWithIds.put(R.id.introduceTitle, 20);
        sViewsWithIds.put(R.id.introduceTitle2, 21);
        sViewsWithIds.put(R.id.etIntroduce, 22);
        sViewsWithIds.put(R.id.introduceNum, 23);
        sViewsWithIds.put(R.id.interest, 24);
        sViewsWithIds.put(R.id.ryTags, 25);
        sViewsWithIds.put(R.id.favorite, 26);
        sViewsWithIds.put(R.id.rgFavorite, 27);
        sViewsWithIds.put(R.id.rbPublic, 28);
        sViewsWithIds.put(R.id.rbPrivate, 29);
        sViewsWithIds.put(R.id.like, 30);
        sViewsWithIds.put(R.id.rgLikes, 31);
        sViewsWithIds.put(R.id.rbLikesPublic, 32);
        sViewsWithIds.put(R.id.rbLikesPrivate, 33);
        sViewsWithIds.put(R.id.save, 34);
    }

    public EditUserBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, @NonNull View root) {
        // Produces an Object[35] with each mapped view at its slot; a view absent from the tree
        // leaves its slot null.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No bound expressions exist, so executing only marks the binding clean.
            mDirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the single invalidate-all bit; requestRebind then schedules executeBindings
            // rather than running it at once.
            mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With localFieldCount 0 there are no observed fields, so no change ever marks this
        // binding dirty.
        return false;
    }

    public EditUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // Slots follow EditUserBinding's parameter order, not slot order: avatar comes from slot
        // 14 and the root clayout from slot 0. A slot holding a different view type throws
        // ClassCastException during construction.
        super(bindingComponent, root, 0
                , (TextView) bindings[14]
                , (TextView) bindings[12]
                , (TextView) bindings[18]
                , (TextView) bindings[6]
                , (ConstraintLayout) bindings[15]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[13]
                , (EditText) bindings[22]
                , (EditText) bindings[5]
                , (TextView) bindings[26]
                , (TextView) bindings[7]
                , (TextView) bindings[24]
                , (TextView) bindings[23]
                , (TextView) bindings[20]
                , (TextView) bindings[21]
                , (ImageView) bindings[17]
                , (TextView) bindings[30]
                , (TextView) bindings[19]
                , (RadioButton) bindings[10]
                , (RadioButton) bindings[33]
                , (RadioButton) bindings[32]
                , (RadioButton) bindings[9]
                , (RadioButton) bindings[11]
                , (RadioButton) bindings[29]
                , (RadioButton) bindings[28]
                , (RadioGroup) bindings[27]
                , (RadioGroup) bindings[8]
                , (RadioGroup) bindings[31]
                , (RelativeLayout) bindings[16]
                , (RecyclerView) bindings[25]
                , (TextView) bindings[34]
                , (NestedScrollView) bindings[2]
                , (YxToolbar) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        // Clears the root's mapping tag now that slots are filled; setRootTag then stores this
        // binding on the root view.
        this.clayout.setTag(null);
        this.setRootTag(root);
        // invalidate flag
        this.invalidateAll();
    }
}
