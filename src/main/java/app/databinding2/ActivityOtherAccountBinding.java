package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_other_account, the frame that hosts OtherUserFragment; the code binds no view of it.
 */
public abstract class ActivityOtherAccountBinding extends ViewDataBinding {
    public ActivityOtherAccountBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
