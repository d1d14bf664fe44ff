/*
 * Binds the report/block dialog onto the four slots of BaseBottomDialogBinding. viewIdMap gives
 * close, report, line and block slots 1 to 4. mapBindings fills a five-slot array, and slot 0
 * becomes the root ConstraintLayout. Nothing beyond the views is bound, and dirtyFlags goes from 1
 * after construction to 0 after a binding pass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.ralritor.common.R;

public class ReportBlockDialogBinding extends BaseBottomDialogBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(R.id.close, 1);
        viewIdMap.put(R.id.report, 2);
        viewIdMap.put(R.id.line, 3);
        viewIdMap.put(R.id.block, 4);
    }
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ReportBlockDialogBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            @androidx.annotation.NonNull View root
    ) {
        // Size 5 is the highest mapped slot (4) plus one for the root.
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        5,
                        includes,
                        viewIdMap
                )
        );
    }

    public ReportBlockDialogBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Superclass order is textPrimary, imageIcon, viewDivider, textAction. These are filled
        // from slot 4 (block), slot 1 (close), slot 3 (line) and slot 2 (report).
        super(
                bindingComponent,
                root,
                0,
                (android.widget.TextView) bindings[4],
                (android.widget.ImageView) bindings[1],
                (View) bindings[3],
                (TextView) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a pass, so hasPendingBindings is true until that
        // pass runs.
        invalidateAll();
    }

    /**
     * Starts at -1 once the superclass constructor returns, and is changed to 1 before the
     * constructor ends.
     */
    public long dirtyFlags = -1L;

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions exist for this layout, so the pass only clears the flag.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Requested after the lock is released, so scheduling does not run while holding this
        // binding's monitor.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
            int index,
            Object variable,
            int bindingOn
    ) {
        // No observable fields exist, so false is returned for every index.
        return false;
    }
}
