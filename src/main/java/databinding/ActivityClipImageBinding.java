/*
 * Finds the four views that have ids in the layout once, in the public constructor, and exposes
 * them as final fields. The layout has no binding variables, so the binding hooks do nothing and
 * report no pending work.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ralritor.common.R;
import com.ralritor.common.widget.ClipViewLayout;

/**
 * Binds activity_clip_image: the circle and rectangle crop areas and the cancel / done buttons.
 */
public class ActivityClipImageBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. The slots used run from 1
     * to 4, hence the size of 5 passed below.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.clipViewLayout2, 1);
        VIEWS_WITH_IDS.put(R.id.clipViewLayout3, 2);
        VIEWS_WITH_IDS.put(R.id.btn_cancel, 3);
        VIEWS_WITH_IDS.put(R.id.bt_ok, 4);
    }

    @NonNull
    public final ClipViewLayout clipViewLayout2;
    @NonNull
    public final ClipViewLayout clipViewLayout3;
    @NonNull
    public final TextView btnCancel;
    @NonNull
    public final TextView btOk;

    public ActivityClipImageBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }

    private ActivityClipImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The casts follow the slot table, so a view of another type under one of these ids would
        // fail here with a ClassCastException.
        clipViewLayout2 = (ClipViewLayout) bindings[1];
        clipViewLayout3 = (ClipViewLayout) bindings[2];
        btnCancel = (TextView) bindings[3];
        btOk = (TextView) bindings[4];
        // Attaches this binding to the root view, after all fields are set.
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

    /**
     * The layout declares no variables, so every id is rejected.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
