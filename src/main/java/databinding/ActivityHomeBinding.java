/*
 * Looks up the content frame and the tab group by id once, in the public constructor, and keeps
 * them as final fields. There are no binding variables, so the binding hooks do nothing.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ralritor.chat.R;

/**
 * Binds activity_home: the content frame and the RadioGroup of the four tabs (home, chat, create, me).
 */
public class ActivityHomeBinding extends ViewDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // Slots 1 and 2; the array passed to mapBindings has 3 entries, so index 2 is in range.
        VIEWS_WITH_IDS.put(R.id.f_content, 1);
        VIEWS_WITH_IDS.put(R.id.radioGroup, 2);
    }

    @NonNull
    public final FrameLayout fContent;
    @NonNull
    public final RadioGroup radioGroup;

    public ActivityHomeBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
    }

    private ActivityHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Cast by slot, so a different view type under f_content or radioGroup fails here.
        fContent = (FrameLayout) bindings[1];
        radioGroup = (RadioGroup) bindings[2];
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
     * The layout declares no variables to set.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
