/*
 * Binds the report dialog by locating the close icon, group, text field and two buttons into a
 * six-slot array and passing them to DialogReportBinding in that class's order. The constructor
 * finishes by registering this binding on the root and calling invalidateAll. The requested rebind
 * reaches executeBindings, which only resets dirtyFlags, since nothing here is bound to data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralritor.common.R;

/**
 * Binds dialog_report; the layout has no variables, so binding only clears the dirty flags.
 */
public class DialogReportBindingImpl extends DialogReportBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // Indexes 1 to 5 hold these ids and 0 holds the root, so mapBindings is given six slots.
        VIEWS_WITH_IDS.put(R.id.ivClose, 1);
        VIEWS_WITH_IDS.put(R.id.lyGroup, 2);
        VIEWS_WITH_IDS.put(R.id.et, 3);
        VIEWS_WITH_IDS.put(R.id.cancel, 4);
        VIEWS_WITH_IDS.put(R.id.send, 5);
    }

    private long dirtyFlags = -1L;

    public DialogReportBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    private DialogReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // cancel is slot 4 and send is slot 5, both cast to TextView, so swapping these two
        // indexes would still compile.
        super(bindingComponent, root, 0, (TextView) bindings[4], (LinearLayout) bindings[2], (TextView) bindings[5],
                (EditText) bindings[3], (ImageView) bindings[1]);
        root.setTag(null);
        setRootTag(root);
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
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
