/*
 * Supplies the concrete binding for dialog_save_memory. A static table maps twelve view ids to
 * slots 1–12, mapBindings fills a 13-slot array from the inflated tree, and the array constructor
 * casts the slots into the inherited fields, keeping slot 0 as rootView. Nothing is bound to data:
 * dirtyFlags is the only state, set to 1 by invalidateAll and cleared by executeBindings, and
 * hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralritor.common.R;

public class DialogSaveMemoryBindingImpl extends DialogSaveMemoryBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    // Maps view ids to their index in the bindings array.
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * -1 sets all bits, meaning everything is pending until the first binding pass.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootView;

    static {
        VIEWS_WITH_IDS.put(R.id.ivClose, 1);
        VIEWS_WITH_IDS.put(R.id.title, 2);
        VIEWS_WITH_IDS.put(R.id.subTitle, 3);
        VIEWS_WITH_IDS.put(R.id.editTitle, 4);
        VIEWS_WITH_IDS.put(R.id.clRg, 5);
        // The view id is radio_group while the inherited field is radioGroup. The link between
        // them is only this slot number, 6.
        VIEWS_WITH_IDS.put(R.id.radio_group, 6);
        VIEWS_WITH_IDS.put(R.id.rb1, 7);
        VIEWS_WITH_IDS.put(R.id.rb2, 8);
        VIEWS_WITH_IDS.put(R.id.rb3, 9);
        VIEWS_WITH_IDS.put(R.id.rb4, 10);
        VIEWS_WITH_IDS.put(R.id.cancel, 11);
        VIEWS_WITH_IDS.put(R.id.save, 12);
    }

    public DialogSaveMemoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Thirteen slots: the root at 0 plus the twelve ids above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions exist, so the pass only clears the dirty state.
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
        // With a local field count of 0, no observable field is watched and false is the only
        // answer.
        return false;
    }

    public DialogSaveMemoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the superclass order. For example, cancel maps to 11 and comes first,
        // and rb1 to rb4 take slots 7 to 10 in that order.
        super(bindingComponent, view, 0, (TextView) bindings[11], (ConstraintLayout) bindings[5],
                (EditText) bindings[4], (ImageView) bindings[1], (RadioGroup) bindings[6],
                (RadioButton) bindings[7], (RadioButton) bindings[8], (RadioButton) bindings[9],
                (RadioButton) bindings[10], (TextView) bindings[12], (TextView) bindings[3], (TextView) bindings[2]);
        rootView = (ConstraintLayout) bindings[0];
        // Clears the root's marker tag, then attaches this binding to the view passed in.
        rootView.setTag(null);
        setRootTag(view);
        // Leaves the binding dirty and schedules a rebind.
        invalidateAll();
    }
}
