/*
 * Concrete binding for the price-pay layout: a static table gives each identified view an array
 * slot, and the two-argument constructor fills a 33-slot array from the view tree. The
 * three-argument constructor casts the slots into the parent's fields, tags the root and schedules
 * a first rebind. Dirty state lives in one long: invalidateAll sets it, hasPendingBindings tests
 * it and executeBindings clears it without touching any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralritor.user.R;

public class ActivityPricePayBindingImpl extends ActivityPricePayBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 32 follow the ids here while slot 0 holds the root; the 33 passed to
        // mapBindings is the highest slot plus one, so adding an id means raising that count too.
        sViewsWithIds.put(R.id.toolBar, 1);
        sViewsWithIds.put(R.id.clCultivate, 2);
        sViewsWithIds.put(R.id.swp, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.ly, 6);
        sViewsWithIds.put(R.id.indicatorRecyclerView, 7);
        sViewsWithIds.put(R.id.lyPrivileges, 8);
        sViewsWithIds.put(R.id.lyBottom, 9);
        sViewsWithIds.put(R.id.monthly, 10);
        sViewsWithIds.put(R.id.name, 11);
        sViewsWithIds.put(R.id.save, 12);
        sViewsWithIds.put(R.id.money, 13);
        sViewsWithIds.put(R.id.money1, 14);
        sViewsWithIds.put(R.id.money2, 15);
        sViewsWithIds.put(R.id.coins, 16);
        sViewsWithIds.put(R.id.mAdd, 17);
        sViewsWithIds.put(R.id.mCoins, 18);
        sViewsWithIds.put(R.id.mTvCoins, 19);
        sViewsWithIds.put(R.id.annually, 20);
        sViewsWithIds.put(R.id.annuallyName, 21);
        sViewsWithIds.put(R.id.annuallySave, 22);
        sViewsWithIds.put(R.id.annuallyMoney, 23);
        sViewsWithIds.put(R.id.annuallyMoney1, 24);
        sViewsWithIds.put(R.id.annuallyMoney2, 25);
        sViewsWithIds.put(R.id.annuallyCoins, 26);
        sViewsWithIds.put(R.id.yAdd, 27);
        sViewsWithIds.put(R.id.yCoins, 28);
        sViewsWithIds.put(R.id.yTvCoins, 29);
        sViewsWithIds.put(R.id.pay, 30);
        sViewsWithIds.put(R.id.continuePay, 31);
        sViewsWithIds.put(R.id.payNote, 32);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public ActivityPricePayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and stores each view found for these ids at its slot; the
        // resulting array feeds the other constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    public ActivityPricePayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the parent's alphabetical field order, so the slot indices jump around:
        // annually reads slot 20, annuallyCoins slot 26, clCultivate slot 2. Each index must equal
        // the one registered for that id above.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (com.ralritor.common.widget.VpSwipeRefreshLayout) bindings[3]
            , (com.ralritor.widget.YxToolbar) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[29]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's own tag is cleared before setRootTag tags it with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Because the constructor calls this, a new binding reports pending work until
                // executeBindings clears the bit.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id and stores nothing, so no view changes in response.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here (local field count 0), so there are no field changes to react
        // to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flag is reset under the lock; no view is updated because nothing is bound.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
