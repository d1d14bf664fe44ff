/*
 * Locates the character album views by id and passes them to the parent class. The root at index 0
 * is passed as rootLayout. Nothing is data-bound, so one dirty flag drives the lifecycle: the
 * constructor and invalidateAll set it, hasPendingBindings reads it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralritor.common.R;

public class CharacterAlbumBindingImpl extends CharacterAlbumBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    // view id -> index in the array returned by mapBindings
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.clHome, 2);
        sViewsWithIds.put(R.id.ivCover, 3);
    }

    /**
     * Starts at all bits set, so the binding reports pending work from the moment it is created.
     */
    public long mDirtyFlags_ = -1L;

    public CharacterAlbumBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        // Four slots: index 0 for the root, plus indexes 1 to 3 from sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    public CharacterAlbumBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The root in objects[0] fills the parent's rootLayout parameter, so it needs no separate
        // field here.
        super(bindingComponent, view, 0
                , (CardView)objects[1]
                , (ConstraintLayout)objects[2]
                , (ConstraintLayout)objects[0]
                , (ImageView)objects[3]
        );
        // rootLayout is already assigned by the parent constructor, which makes clearing its tag
        // valid at this point.
        rootLayout.setTag((Object)null);

        setRootTag(view);
        // Sets the flag and schedules a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags_ = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags_ != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no field change causes a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The layout binds no data, so clearing the flag is all this pass does.
            mDirtyFlags_ = 0L;
        }
    }
}
