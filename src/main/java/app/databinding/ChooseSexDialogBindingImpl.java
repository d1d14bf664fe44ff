/*
 * Concrete binding for the choose-sex dialog. It resolves the layout's tagged views into an array,
 * passes them to the abstract parent in that constructor's order, and then tracks a single dirty
 * flag. The layout declares no variables or observed fields, so executeBindings has nothing to
 * write into the views. The flag only tells the framework whether a rebind is pending;
 * invalidateAll sets it to 1 and executeBindings returns it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralritor.common.R;

public class ChooseSexDialogBindingImpl extends ChooseSexDialogBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root layout,
        // and the highest slot, 7, gives the array length of 8 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.radioGroup, 3);
        sViewsWithIds.put(R.id.rbFemale, 4);
        sViewsWithIds.put(R.id.rbMale, 5);
        sViewsWithIds.put(R.id.rbReal, 6);
        sViewsWithIds.put(R.id.sure, 7);
        sViewsWithIds.put(R.id.title, 2);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public ChooseSexDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an Object[8] using this table. For example, the view
        // with id ivClose lands in bindings[1].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ChooseSexDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's parameters rather than taken in sequence.
        // bindings[1] becomes closeButton, and bindings[2], the title, is passed last.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RadioGroup) bindings[3]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[5]
            , (RadioButton) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapping read on the root. setRootTag then links root back to this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so dirtyFlags drops from all bits set to 1, and a
        // rebind is requested.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag, because there are no bound expressions to apply to the views.
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings has run once after the last
            // invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        // Schedules executeBindings instead of running it inline, so the flag stays set until
        // then.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // The switch is empty because no observable field is registered (the field count is 0).
        // Any change report is ignored, and returning false keeps a rebind from being scheduled.
        switch (localFieldId) {
        }
        return false;
    }

    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
