/*
 * Concrete SettingsBinding that maps the inflated tree into 18 slots, passes 17 of them to the
 * parent constructor and keeps the root ConstraintLayout itself. The layout binds no variables or
 * observables, so the class keeps only a dirty flag that invalidateAll sets and executeBindings
 * clears.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralritor.user.R;
import com.ralritor.widget.YxToolbar;

public class SettingsBinding2 extends SettingsBinding {
    
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 1 to 17; slot 0 is the root, which the array constructor reads as
     * rootLayout3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ConstraintLayout rootLayout3;
    /**
     * All bits set at first; the constructor's invalidateAll makes it 1 and executeBindings makes
     * it 0, each under this instance's lock.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.toolBar, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.lyLan, 3);
        sViewsWithIds.put(R.id.lan, 4);
        sViewsWithIds.put(R.id.lyNotice, 5);
        sViewsWithIds.put(R.id.lyBlock, 6);
        sViewsWithIds.put(R.id.lyAccount, 7);
        sViewsWithIds.put(R.id.lyFollowUs, 8);
        sViewsWithIds.put(R.id.lyAbout, 9);
        sViewsWithIds.put(R.id.lyFaq, 10);
        sViewsWithIds.put(R.id.lyTeam, 11);
        sViewsWithIds.put(R.id.lyPrivacy, 12);
        sViewsWithIds.put(R.id.version, 13);
        sViewsWithIds.put(R.id.versionNum, 14);
        sViewsWithIds.put(R.id.lySignout, 15);
        sViewsWithIds.put(R.id.clDelAccount, 16);
        sViewsWithIds.put(R.id.tvDelAccount, 17);
    }

    public SettingsBinding2(androidx.databinding.DataBindingComponent dataBindingComponent, @NonNull View root) {
        // Eighteen slots hold the root plus the 17 ids above; a view absent from the tree leaves
        // its slot null.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate, so executing only clears the flag.
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so there are no observed fields to report.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so none is accepted.
        return false;
    }

    public SettingsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // Casts follow SettingsBinding's parameter order, which is alphabetical by name, not slot
        // order. For example, slot 16 (clDelAccount) comes first and slot 1 (toolBar) is
        // fourteenth.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[16]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[11]
                , (ScrollView) bindings[2]
                , (YxToolbar) bindings[1]
                , (TextView) bindings[17]
                , (LinearLayout) bindings[13]
                , (TextView) bindings[14]
        );
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        // Clears the root's mapping tag once slots are filled; setRootTag then stores this binding
        // on the root view.
        this.rootLayout3.setTag(null);
        this.setRootTag(root);
        // invalidate flag
        this.invalidateAll();
    }
}
