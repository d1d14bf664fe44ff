/*
 * Minimal binding for a layout with nothing bound: it only attaches itself to the root view, and
 * each binding callback reports no work, no pending change and no accepted variable.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds activity_launcher, which holds no views that the code reads.
 */
public class ActivityLauncherBinding extends ViewDataBinding {
    public ActivityLauncherBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observed fields, so no field listener is registered and
        // onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
