/*
 * Binds the character card layout to typed views and does no data binding of its own. A static
 * table gives each child view id a slot in an array. The two-argument constructor has
 * ViewDataBinding.mapBindings fill a 14-slot array from the inflated view tree. The array
 * constructor then casts each slot into the superclass's view fields. The only state is
 * dirtyFlags: it starts at -1, invalidateAll sets it to 1, executeBindings resets it to 0, and
 * hasPendingBindings reports whether it is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.ralritor.common.R;

public class CharacterCardBindingImpl extends DialogCharacterBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    // Maps view ids to their index in the bindings array.
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * All bits are set at construction, so the binding counts as pending until the first
     * executeBindings clears it.
     */
    public long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS.put(R.id.cardView, 1);
        VIEWS_WITH_IDS.put(R.id.img, 2);
        VIEWS_WITH_IDS.put(R.id.ivMore, 3);
        VIEWS_WITH_IDS.put(R.id.clSub, 4);
        VIEWS_WITH_IDS.put(R.id.characterName, 5);
        VIEWS_WITH_IDS.put(R.id.createName, 6);
        VIEWS_WITH_IDS.put(R.id.tags, 7);
        VIEWS_WITH_IDS.put(R.id.tvDes, 8);
        VIEWS_WITH_IDS.put(R.id.ryAlbum, 9);
        VIEWS_WITH_IDS.put(R.id.viewAlbum, 10);
        VIEWS_WITH_IDS.put(R.id.imShare, 11);
        VIEWS_WITH_IDS.put(R.id.chatNum, 12);
        VIEWS_WITH_IDS.put(R.id.zanNum, 13);
    }

    public CharacterCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // 14 is one more than the highest index in VIEWS_WITH_IDS (13), because slot 0 holds the
        // layout root.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only the flag is reset: no variables or expressions exist here, so there is nothing
            // to write into the views.
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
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
        // The superclass is given a local field count of 0, so no observable field is watched and
        // no change asks for a rebind.
        return false;
    }

    public CharacterCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are matched by index, not by type. For example, R.id.tvDes maps to 8, so
        // bindings[8] is cast to TextView for its argument position. If these indices drift from
        // VIEWS_WITH_IDS, the result is a ClassCastException or the wrong view in a field.
        super(bindingComponent, view, 0, (CardView) bindings[1], (TextView) bindings[5], (TextView) bindings[12],
                (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[4], (TextView) bindings[6],
                (ImageView) bindings[11], (ImageView) bindings[2], (ImageView) bindings[3],
                (RecyclerView) bindings[9], (FlexboxLayout) bindings[7], (TextView) bindings[8], (View) bindings[10],
                (TextView) bindings[13]);
        // Clears the layout marker tag on that view, then setRootTag records this binding on the
        // root view passed in.
        rootLayout.setTag(null);
        setRootTag(view);
        // Ends construction with everything dirty and a rebind requested, so one executeBindings
        // pass is scheduled.
        invalidateAll();
    }
}
