/*
 * Gives the code that shows the account deletion dialog its two buttons. inflate builds the view
 * tree and this binding in one call, mapBindings collects the views by id into slots 1 and 2, and
 * the constructor copies them into the public fields. With no variables, the binding cycle is one
 * dirty flag: invalidateAll raises it and requests a rebind, and executeBindings lowers it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralritor.common.R;

/**
 * Binds dialog_del_account: the cancel and confirm buttons of the account deletion dialog.
 */
public class DialogDelAccountBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.cancel, 1);
        VIEWS_WITH_IDS.put(R.id.confirm, 2);
    }

    @NonNull
    public final TextView cancel;
    @NonNull
    public final TextView confirm;

    private long dirtyFlags = -1L;

    public DialogDelAccountBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 3 slots: the root at 0, then cancel at 1 and confirm at 2, as listed in
        // VIEWS_WITH_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    private DialogDelAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cancel = (TextView) bindings[1];
        this.confirm = (TextView) bindings[2];
        root.setTag(null);
        setRootTag(root);
        // Called last so the fields are set before any rebind runs; hasPendingBindings stays true
        // until the first executeBindings.
        invalidateAll();
    }

    @NonNull
    public static DialogDelAccountBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // inflateInternal inflates dialog_del_account into parent, attaching it only when
        // attachToParent is true, and returns the binding created for it with the default
        // DataBindingComponent.
        return (DialogDelAccountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_del_account, parent,
                attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view values to write, so clearing the flag is the whole binding pass.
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
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every id, because the layout declares no variables.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
