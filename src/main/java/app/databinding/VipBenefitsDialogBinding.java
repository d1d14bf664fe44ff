/*
 * Binds the VIP benefits dialog onto DialogToPayBindBinding. viewIdMap gives 13 view ids slots 1
 * to 13, and mapBindings fills a 14-slot array with the root ConstraintLayout in slot 0. The array
 * constructor casts slots into the superclass's positional parameters. No variables or observable
 * fields are bound, so dirtyFlags only marks whether a rebind is pending.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralritor.common.R;

public class VipBenefitsDialogBinding extends DialogToPayBindBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Slot numbers must stay below the array size given to mapBindings. The highest here is 13,
     * which matches a size of 14.
     */
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(R.id.cardView, 1);
        viewIdMap.put(R.id.img, 2);
        viewIdMap.put(R.id.payBg, 3);
        viewIdMap.put(R.id.ivClose, 4);
        viewIdMap.put(R.id.tv1, 5);
        viewIdMap.put(R.id.tv2, 6);
        viewIdMap.put(R.id.lyBenefit, 7);
        viewIdMap.put(R.id.clBenefits, 8);
        viewIdMap.put(R.id.viewMore, 9);
        viewIdMap.put(R.id.ry, 10);
        viewIdMap.put(R.id.lyPay, 11);
        viewIdMap.put(R.id.tipsIv, 12);
        viewIdMap.put(R.id.tipsTv, 13);
    }
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public VipBenefitsDialogBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            @androidx.annotation.NonNull View root
    ) {
        // Size 14 is the highest mapped slot (13) plus one for the root.
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        14,
                        includes,
                        viewIdMap
                )
        );
    }

    public VipBenefitsDialogBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Slots are passed in the order 1, 8, 2, 4, 7, 11, 3, 10, 12, 13, 5, 6, 9, not in slot
        // order. For example, cardView goes first as a CardView, and viewMore goes last as a
        // TextView. Each cast must match the view's real class in the layout, or construction
        // fails.
        super(
                bindingComponent,
                root,
                0,
                (androidx.cardview.widget.CardView) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[8],
                (ImageView) bindings[2],
                (android.widget.ImageView) bindings[4],
                (android.widget.LinearLayout) bindings[7],
                (android.widget.LinearLayout) bindings[11],
                (ImageView) bindings[3],
                (androidx.recyclerview.widget.RecyclerView) bindings[10],
                (android.widget.ImageView) bindings[12],
                (android.widget.TextView) bindings[13],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (android.widget.TextView) bindings[9]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping, then setRootTag stores this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and schedules a binding pass.
        invalidateAll();
    }

    /**
     * Starts at -1 after the superclass constructor returns, and invalidateAll changes it to 1
     * during construction.
     */
    public long dirtyFlags = -1L;

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The layout has no expressions, so a pass just clears the flag.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending for any nonzero value until executeBindings has run.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Scheduled after leaving the synchronized block, so this binding's lock is not held while
        // requesting the pass.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
            int index,
            Object variable,
            int bindingOn
    ) {
        // Nothing observable is registered, so false is returned for every field change.
        return false;
    }
}
