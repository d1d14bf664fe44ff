/*
 * Exposes the web screen's root, title bar, progress bar and the frame the page view goes into as
 * public fields. mapBindings fills slots 1 to 3 by id, and the root itself in slot 0 becomes
 * rootLayout. With no variables, the rest is a dirty flag that invalidateAll raises and
 * executeBindings clears.
 */
package v5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralritor.web.R;
import com.ralritor.widget.YxToolbar;

/**
 * Binds activity_web: the title bar, the loading progress and the container the WebView is added to; the layout has
 * no variables, so binding only clears the dirty flags.
 */
public class ActivityWebBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // Three ids in slots 1 to 3; the root needs no entry because it always takes slot 0.
        VIEWS_WITH_IDS.put(R.id.rl, 1);
        VIEWS_WITH_IDS.put(R.id.pb, 2);
        VIEWS_WITH_IDS.put(R.id.web_container, 3);
    }

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final YxToolbar titleBar;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final FrameLayout webContainer;
    private long dirtyFlags = -1L;

    public ActivityWebBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0 plus three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    private ActivityWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 is the inflated root, so rootLayout is the root view itself, cast to
        // LinearLayout; another root type in activity_web would make this cast fail.
        this.rootLayout = (LinearLayout) bindings[0];
        this.titleBar = (YxToolbar) bindings[1];
        this.progressBar = (ProgressBar) bindings[2];
        this.webContainer = (FrameLayout) bindings[3];
        // Clears the root's plain tag after mapBindings has read it, then setRootTag stores this
        // binding on the root.
        root.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind; hasPendingBindings stays true until that pass
        // clears it.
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
