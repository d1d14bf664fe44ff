/*
 * Hands the memory change dialog's eight views to the parent binding class: the close icon, a
 * radio group with four buttons, and the cancel and save views. mapBindings fills slots 1 to 8
 * from the ids below, and the private constructor casts them into the parent's constructor. After
 * that the class only keeps a dirty flag, raised by invalidateAll and cleared by executeBindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ChangeMemoryBinding;
import com.ralritor.common.R;

/**
 * Binds dialog_memory_change; the layout has no variables, so binding only clears the dirty flags.
 */
public class DialogMemoryChangeBinding extends ChangeMemoryBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // Slots 1 to 8 follow the listed ids; slot 0 is the root, so mapBindings is given 9 slots.
        VIEWS_WITH_IDS.put(R.id.ivClose, 1);
        VIEWS_WITH_IDS.put(R.id.radioGroup, 2);
        VIEWS_WITH_IDS.put(R.id.rb1, 3);
        VIEWS_WITH_IDS.put(R.id.rb2, 4);
        VIEWS_WITH_IDS.put(R.id.rb3, 5);
        VIEWS_WITH_IDS.put(R.id.rb4, 6);
        VIEWS_WITH_IDS.put(R.id.cancel, 7);
        VIEWS_WITH_IDS.put(R.id.save, 8);
    }

    private long dirtyFlags = -1L;

    public DialogMemoryChangeBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    private DialogMemoryChangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the parent constructor's order: 8 (save) first, then 2, 3 to 6 (rb1 to
        // rb4 in order), 1 and 7. The four RadioButtons share a type, so reordering them compiles
        // and runs but binds the wrong buttons.
        super(bindingComponent, root, 0, (TextView) bindings[8], (RadioGroup) bindings[2], (RadioButton) bindings[3],
                (RadioButton) bindings[4], (RadioButton) bindings[5], (RadioButton) bindings[6],
                (ImageView) bindings[1], (TextView) bindings[7]);
        // Clears the root's plain tag after mapBindings has read it; setRootTag then ties this
        // binding to the root.
        root.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and requests a rebind, so the first executeBindings clears it to 0.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // requestRebind is the library's way to schedule executeBindings rather than run it here.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
